package app.dashboard.view

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.ScreenshotViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.waitFor
import com.dalvoro.voyagerevealedandroid.region.GeoLocationResolver
import map.MapCameraParams
import map.MapMode
import map.createMapState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenshotJobTest {
    @Test
    fun shutterSavesWatermarkedPngWithThePlaceLabel() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val mapState = createMapState(MapMode.STANDARD_DAY, MapCameraParams())
        mapState.center.value = doubleArrayOf(48.8566, 2.3522)
        waitFor { GeoLocationResolver.requestRegionState(48.8566, 2.3522) != null }
        val vm = ScreenshotViewModel()
        vm.fetchLocation(mapState, false)
        waitFor { vm.address.value.isNotEmpty() }
        assertEquals("France", vm.address.value)

        val map = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // The captured map goes through what the shutter hands the snapshot (FlashCaptureLambda).
        BitmapSaveLambda(context, true, Color.RED, vm.address.value, true).invoke(map)
        waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.screenshot_success) }

        // The PNG as the gallery (Robolectric's MediaStore provider) holds it.
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val id = context.contentResolver.query(images, arrayOf(MediaStore.Images.Media._ID), null, null, null)!!
            .use { it.moveToLast(); it.getLong(0) }
        val saved = context.contentResolver.openInputStream(ContentUris.withAppendedId(images, id))!!.use(BitmapFactory::decodeStream)
        assertEquals(600, saved.width)
        assertEquals(Color.WHITE, map.getPixel(300, 5))
        // The mask gradient at the top; the label above the logo (whose top is at 744 px).
        assertNotEquals(Color.WHITE, saved.getPixel(300, 5))
        val labelRow = (400 until 800).first { y -> (0 until 600).any { x -> saved.getPixel(x, y) != Color.WHITE } }
        assertTrue(labelRow < 700)
    }
}
