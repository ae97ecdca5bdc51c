package com.dalvoro.voyagerevealedandroid

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dalvoro.voyagerevealedandroid.business.main.activity.MainActivity
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The README's start command: starts the Application and MainActivity and saves the first screen
 * to target/screen.png.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-hdpi")
class StartScreenshotTest {
    @Test
    fun startAndSaveFirstScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the first frames compose, the first launch's navigation to the privacy gate included.
        repeat(5) { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS) }
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(file.length() > 0)
    }
}
