// Stand-in for the app's own backend (billing, sign-in and map routes at https://api.service-host.example/):
// a plain HTTP server on loopback answering the paths of api/ApiService, AccountApi, UserApi and
// CartApi's directions and geocoder. Point the app at it with the system property voyage.api.baseUrl (see api.ServiceProvider).
// Membership: none (expiresTime 0); redeem: every code refused
// (expiresTime 0); WeChat OAuth and order: an error; routes: computed from the points asked for; reverse
// geocoding: the regions of the app's assets holding the point asked for; any other path: 404.
package standin

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

open class BackendStandIn {
    private var server: HttpServer? = null
    private val gson = Gson()

    /** Expiry the membership queries answer: always 0, "no membership". */
    protected open fun membershipExpiresTime(): Long = 0L

    /** "METHOD path" of each request received, in order. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** Starts the server once (any free port) and returns its base URL. */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also {
            it.createContext("/") { exchange -> try { answer(exchange) } finally { exchange.close() } }
            it.start()
            server = it
        }
        return "http://127.0.0.1:${running.address.port}/"
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        requests.add("${exchange.requestMethod} $path")
        val (status, json) = when {
            path.endsWith("membership") && exchange.requestMethod == "GET" -> 200 to vr(
                mapOf("unionId" to query["unionId"], "expiresTime" to membershipExpiresTime(), "orderId" to "")
            )
            path == "v2/redemption" -> 200 to vr(mapOf("unionId" to query["code"], "expiresTime" to 0L, "orderId" to ""))
            path.endsWith("membership") || path == "v2/redemption/used" -> 200 to vr(null)
            path == "v1/wechat/oauth" -> 200 to gson.toJson(mapOf("errcode" to "40029", "errmsg" to "invalid code"))
            path == "v1/wechat/order" -> 500 to gson.toJson(mapOf("errcode" to "-1", "errmsg" to "orders are not taken here"))
            path.startsWith("v1/map/direction/") -> 200 to map(route(query))
            path == "v1/map/geocoder" -> 200 to map(address(query))
            else -> 404 to gson.toJson(mapOf("errorCode" to 404, "text" to "no such path"))
        }
        val bytes = json.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun vr(data: Any?): String = gson.toJson(
        mapOf("errorCode" to 0, "text" to "", "data" to data, "now" to isoNow())
    )

    private fun map(result: Any): String = gson.toJson(mapOf("status" to 0, "message" to "query ok", "result" to result))

    private fun isoNow(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

    /**
     * One straight route through from, the waypoints and to: polyline is the first point, then each
     * next point as its difference in millionths of a degree; distance in metres.
     */
    private fun route(query: Map<String, String>): Map<String, Any> {
        val points = (listOf(query["from"].orEmpty()) + query["waypoints"].orEmpty().split(';') + query["to"].orEmpty())
            .filter { it.contains(',') }
            .map { p -> p.split(',').map { it.trim().toDouble() } }
        if (points.isEmpty()) return mapOf("routes" to emptyList<Any>())
        val polyline = ArrayList<Double>()
        var distance = 0.0
        points.forEachIndexed { i, p ->
            if (i == 0) {
                polyline += p[0]; polyline += p[1]
            } else {
                val q = points[i - 1]
                polyline += ((p[0] - q[0]) * 1_000_000).roundToLong().toDouble()
                polyline += ((p[1] - q[1]) * 1_000_000).roundToLong().toDouble()
                distance += metres(q, p)
            }
        }
        return mapOf("routes" to listOf(mapOf("distance" to distance, "polyline" to polyline)))
    }

    /**
     * The Tencent geocoder's address_component of "lat,lng": nation, province and city of the regions
     * (the rectangles of the app's assets, geojson/countries.geojson and geojson/11, 31, 44) that hold
     * the point, "" where none does. The assets hold no cities: the city is known only for the
     * municipalities, which are their own city.
     */
    private fun address(query: Map<String, String>): Map<String, Any> {
        val (lat, lng) = query["location"].orEmpty().split(',').map { it.trim().toDouble() }
        fun holds(box: DoubleArray) = lat in box[0]..box[2] && lng in box[1]..box[3]
        val nation = if (holds(doubleArrayOf(18.0, 73.5, 53.5, 135.0))) "中国" else ""
        val region = regions.firstOrNull { holds(it.box) }
        val component = mapOf("nation" to nation, "province" to region?.province.orEmpty(), "city" to region?.city.orEmpty())
        return mapOf("address_component" to component)
    }

    /** [box]: south, west, north, east. */
    private class Region(val province: String, val city: String, val box: DoubleArray)

    private val regions = listOf(
        Region("北京市", "北京市", doubleArrayOf(39.4, 115.4, 41.1, 117.5)),
        Region("上海市", "上海市", doubleArrayOf(30.6, 120.8, 31.9, 122.2)),
        Region("广东省", "", doubleArrayOf(20.2, 109.6, 25.5, 117.3)),
    )

    private fun metres(a: List<Double>, b: List<Double>): Double {
        val rad = Math.PI / 180
        val h = sin((b[0] - a[0]) * rad / 2).pow(2) + cos(a[0] * rad) * cos(b[0] * rad) * sin((b[1] - a[1]) * rad / 2).pow(2)
        return 2 * 6_371_000.0 * asin(sqrt(h))
    }
}
