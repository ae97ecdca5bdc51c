/*
 * Renders the fog layer on both map providers and checks the my-location button. A test lights one
 * 64×64 block in FogTileCache, builds a map state and runs that provider's initializer on a view
 * laid out at 1080×1920. It then reads the overlay's pixels by reflection and expects both fog
 * (nonzero alpha) and holes (zero alpha). The default mode gives Tencent with a ground overlay;
 * the satellite style gives Mapbox with an image source. Native graphics mode makes bitmaps hold
 * real pixels.
 */
package map

import android.graphics.Bitmap
import android.os.Looper
import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.galvevel.FogTileCache
import app.galvevel.Tile
import app.galvevel.TileBlock
import app.gps.MyLocationState
import app.map.CameraOptionsLambda
import app.map.MapInitCoroutine
import app.map.MapboxMapController
import app.map2.TencentMapInitializer
import app.map2.TencentOverlayMap
import app.prefs.UserInfoPreferences
import app.prefs.UserSettingsPreferences
import app.util.KeyUtils
import app.util3.latLngToArray
import app.util4.mapModeValue
import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxStyleManager
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions
import json.JsonCodec
import kotlinx.coroutines.runBlocking
import location.LocationPoint
import location.LocationTracker
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import tilemath.latLngToTile

/** The fog layer each map is handed, and the my-location button. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FogMapJobTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Latitude and longitude in degrees; every test centres on this point.
     */
    private val center = doubleArrayOf(35.6812, 139.7671)

    /** Lights the whole 64×64 block of the fog grid under [point]. */
    private fun lightBlockAt(point: DoubleArray) {
        // Zoom-22 pixel coordinates of the point.
        val (x, y) = latLngToTile(point[0], point[1], 22)
        // Shifting right by 13 gives the tile, so one tile spans 8192 pixels on each side.
        val tile: Tile = Tile.loader.createEmptyTile(x shr 13, y shr 13)
        // The low 13 bits shifted right by 6 give the block inside the tile; for example x =
        // 3·8192 + 200 gives tile 3 and block column 3.
        val block = TileBlock((x and 8191) shr 6, (y and 8191) shr 6)
        block.bitmap.fill(0xFF.toByte())
        tile.blocks[KeyUtils.blockKey(block.column, block.row)] = block
        // The tile goes straight into the in-memory cache under its lock, bypassing the MMKV
        // store.
        synchronized(FogTileCache.cacheLock) { FogTileCache.tileCache[tile.x to tile.y] = tile }
    }

    private fun <V : android.view.View> V.laidOut(): V = apply {
        // An exact measure followed by layout gives the map view a real size before the
        // initializer runs.
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun awaitMain(done: () -> Boolean) {
        // Up to 200 rounds of 25 ms, about five seconds.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("the map was not drawn")
    }

    /**
     * Walks up the superclasses because a field may be declared on a parent class; runCatching
     * skips a class that lacks it.
     */
    private fun field(owner: Any, name: String): Any? {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            runCatching { return type!!.getDeclaredField(name).apply { isAccessible = true }.get(owner) }
            type = type.superclass
        }
        error("no field $name")
    }

    /** Fog where nothing was seen, and holes where the lit block is. */
    private fun assertFogWithHoles(alphas: List<Int>) {
        assertTrue("fog", alphas.any { it != 0 })
        assertTrue("revealed holes", alphas.any { it == 0 })
    }

    /**
     * Shifting ARGB pixels right by 24 leaves the alpha, from 0 to 255.
     */
    private fun Bitmap.alphas() = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }
        .map { it ushr 24 }

    private fun tencentMapOf(state: MapState): TencentOverlayMap {
        val controller = state.controller as TencentOverlayMap
        val mapView = MapView(context, TencentMapOptions()).laidOut()
        // The controller gets its overlay asynchronously after this call, which is why callers
        // wait with awaitMain.
        TencentMapInitializer(controller, mapView, MapOptions(tiltEnabled = true), state.cameraParams2)
        return controller
    }

    @Test
    fun defaultProviderGetsTheLitTilesAsATencentGroundOverlay() {
        lightBlockAt(center)
        val state = createMapState(mapModeValue(), MapCameraParams(center = center, zoom = 14.0))
        assertEquals(MapProvider.TENCENT, getMapProvider(state))

        val controller = tencentMapOf(state)
        awaitMain { controller.groundOverlay != null }

        // The overlay's bitmap field holds another object whose own bitmap field carries the
        // pixels.
        val bitmap = field(field(controller.groundOverlay!!, "bitmap")!!, "bitmap") as Bitmap
        assertFogWithHoles(bitmap.alphas())
    }

    @Test
    fun satelliteStyleGetsTheLitTilesAsTheMapboxImageSource() {
        lightBlockAt(center)
        // The satellite style is set only while createMapState runs, then reset so later code sees
        // the day style.
        UserSettingsPreferences.mapStyle.value = MapMode.SATELLITE.key
        val state = createMapState(mapModeValue(), MapCameraParams(center = center, zoom = 13.0))
        UserSettingsPreferences.mapStyle.value = MapMode.STANDARD_DAY.key
        val controller = state.controller as MapboxMapController
        assertEquals(MapProvider.MAPBOX, getMapProvider(state))

        val mapView = com.mapbox.maps.MapView(context).laidOut()
        mapView.mapboxMap.setCamera(CameraOptions.Builder().apply(CameraOptionsLambda(state.cameraParams2)).build())
        UserSettingsPreferences.userAuthorization.value = true
        // The map-init coroutine is run to completion inside a blocking scope.
        runBlocking { MapInitCoroutine(controller, MapOptions(tiltEnabled = true))(this, mapView) }
        controller.setMarkerVisible(true)
        assertTrue("my-location puck shown", mapView.location.settings.isPuckVisible)
        val images = field(mapView.mapboxMap, "images") as Map<*, *>
        awaitMain { images.containsKey("image-source-id") }

        val data = field(images["image-source-id"]!!, "data") as ByteArray
        // The data is RGBA bytes, so the alpha is every fourth byte starting at index 3.
        assertFogWithHoles((3 until data.size step 4).map { data[it].toInt() and 0xFF })
        val sources = field(mapView.mapboxMap, "sourceProperties") as Map<*, *>
        assertTrue((sources["image-source-id"] as Map<*, *>).containsKey("coordinates"))
    }

    @Test
    fun myLocationButtonRecentresThenHidesThenShowsTheMarker() {
        // The last location is stored as JSON before the view model is created, so it starts from
        // there.
        UserInfoPreferences.lastLocation = JsonCodec.gson.toJson(center)
        val viewModel = RecordViewModel()
        val controller = tencentMapOf(viewModel.mapState)
        val fix = LocationPoint(center[0], center[1], 0.0, 10.0, 0.0, System.currentTimeMillis())
        LocationTracker.pointsFlow.value = Pair(fix, null)
        shadowOf(Looper.getMainLooper()).idle()
        // NOT_CENTER makes the first click recentre the map rather than toggle the marker.
        viewModel.myLocationViewState.value = MyLocationState.NOT_CENTER

        // First click: the camera centres on the fix within 1e-5 degrees and the marker shows.
        viewModel.handleOnLocationViewClick()
        assertEquals(MyLocationState.SHOWING_MARKER, viewModel.myLocationViewState.value)
        assertTrue(controller.currentMarker!!.isVisible)
        assertArrayEquals(center, latLngToArray(controller.map!!.cameraPosition.target), 1e-5)

        // Clicks after that toggle the marker, first hiding it and then showing it again.
        viewModel.handleOnLocationViewClick()
        assertEquals(MyLocationState.HIDING_MARKER, viewModel.myLocationViewState.value)
        assertFalse(controller.currentMarker!!.isVisible)

        viewModel.handleOnLocationViewClick()
        assertEquals(MyLocationState.SHOWING_MARKER, viewModel.myLocationViewState.value)
        assertTrue(controller.currentMarker!!.isVisible)
    }
}
