package gpx

import android.util.Xml
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser

object GpxParser {
    /**
     * The points of a GPX document as [latitude, longitude] pairs, one list per track segment
     * (trkseg) or route (rte); empty segments and points without a readable position are left
     * out. The pull parser throws on input it cannot read.
     */
    fun parseStream(stream: InputStream): List<List<DoubleArray>> {
        val parser = Xml.newPullParser()
        parser.setInput(stream, null)
        val segments = ArrayList<List<DoubleArray>>()
        var current: ArrayList<DoubleArray>? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> when (parser.name) {
                    "trkseg", "rte" -> current = ArrayList()
                    "trkpt", "rtept" -> {
                        val lat = parser.getAttributeValue(null, "lat")?.toDoubleOrNull()
                        val lon = parser.getAttributeValue(null, "lon")?.toDoubleOrNull()
                        if (lat != null && lon != null) current?.add(doubleArrayOf(lat, lon))
                    }
                }
                XmlPullParser.END_TAG -> if (parser.name == "trkseg" || parser.name == "rte") {
                    current?.takeIf { it.isNotEmpty() }?.let { segments.add(it) }
                    current = null
                }
            }
        }
        return segments
    }
}
