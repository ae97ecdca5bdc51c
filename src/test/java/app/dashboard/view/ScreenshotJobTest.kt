/*
 * Exercises the map screenshot path under Robolectric's native graphics. ScreenshotViewModel
 * resolves a place label for the map centre, and BitmapSaveLambda draws a mask and that label onto
 * a captured bitmap and saves it to the MediaStore as a PNG. The Paris test checks the saved
 * image's size and pixels. The other test sends backend requests to a local server started in the
 * test.
 */
package app.dashboard.view

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import api.ServiceProvider
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.ScreenshotViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.waitFor
import com.dalvoro.voyagerevealedandroid.region.GeoLocationResolver
import map.MapCameraParams
import map.MapMode
import map.createMapState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.BackendStandIn

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenshotJobTest {
    @Test
    fun shutterSavesWatermarkedPngWithThePlaceLabel() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val mapState = createMapState(MapMode.STANDARD_DAY, MapCameraParams())
        mapState.center.value = doubleArrayOf(48.8566, 2.3522)
        // fetchLocation is called only after the region lookup answers for this exact point.
        waitFor { GeoLocationResolver.requestRegionState(48.8566, 2.3522) != null }
        val vm = ScreenshotViewModel()
        vm.fetchLocation(mapState, false)
        waitFor { vm.address.value.isNotEmpty() }
        assertEquals("France", vm.address.value)

        // A plain white 600 × 800 map makes every drawn mask or label pixel detectable as
        // non-white.
        val map = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // The captured map goes through what the shutter hands the snapshot (FlashCaptureLambda).
        BitmapSaveLambda(context, true, Color.RED, vm.address.value, true).invoke(map)
        waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.screenshot_success) }

        // The PNG as the gallery (Robolectric's MediaStore provider) holds it.
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Takes the last row of the unsorted query as the newly saved image.
        val id = context.contentResolver.query(images, arrayOf(MediaStore.Images.Media._ID), null, null, null)!!
            .use { it.moveToLast(); it.getLong(0) }
        val saved = context.contentResolver.openInputStream(ContentUris.withAppendedId(images, id))!!.use(BitmapFactory::decodeStream)
        assertEquals(600, saved.width)
        assertEquals(Color.WHITE, map.getPixel(300, 5))
        // The mask gradient at the top, in the colour handed over (the screen's); the label above
        // the logo (whose top is at 744 px).
        val mask = saved.getPixel(300, 0)
        // Near-pure red in the top row means the gradient starts at the handed-over Color.RED at
        // its full strength.
        assertTrue(Color.red(mask) > 250 && Color.green(mask) < 5 && Color.blue(mask) < 5)
        // Scans rows 400 to 799 for the first one holding any non-white pixel, which is the top
        // edge of the drawn label.
        val labelRow = (400 until 800).first { y -> (0 until 600).any { x -> saved.getPixel(x, y) != Color.WHITE } }
        assertTrue(labelRow < 700)
    }

    /** Inside China the label is the province (or city) the backend's reverse geocoder answers. */
    @Test
    fun labelInShanghaiComesFromTheGeocoder() {
        // The system property redirects ServiceProvider to the local server for the rest of this
        // process.
        System.setProperty(ServiceProvider.BASE_URL_PROPERTY, BackendStandIn().start())
        val mapState = createMapState(MapMode.STANDARD_DAY, MapCameraParams())
        mapState.center.value = doubleArrayOf(31.23, 121.47)
        waitFor { GeoLocationResolver.requestRegionState(31.23, 121.47) != null }
        val vm = ScreenshotViewModel()
        vm.fetchLocation(mapState, false)
        waitFor { vm.address.value.isNotEmpty() }
        assertEquals("上海", vm.address.value)
    }
}
