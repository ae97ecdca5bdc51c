/*
 * Drives the debug export screen in a Robolectric activity and checks that the raw-points file
 * named by ReplayFlags.lastReplayName ends up in the document a picker returns. The picker is an
 * ActivityResultRegistry whose onLaunch records the suggested file name and at once dispatches a
 * content Uri. Robolectric's shadow content resolver maps that Uri onto a local file, so the test
 * can read back what the screen wrote. The export copy runs off the main thread, so the test polls
 * the output file before asserting.
 */
package app.debug.compose

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.core.app.ActivityOptionsCompat
import androidx.navigation.NavHostController
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.export.ReplayFlags
import app.navigation2.LocalNavigatorState
import app.utils.ToastHelper
import java.io.File
import java.io.FileOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** "pull raw points" writes this run's raw-points file into the document the picker gives. */
@RunWith(AndroidJUnit4::class)
class DebugRawPointsJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun rawPointsAreWrittenToThePickedDocument() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The Application sets the toast context at start.
        ToastHelper.context = activity.application
        val raw = File(activity.cacheDir, "raw_points_run").apply { writeText("1,1,39.9,116.39,0.0,10.0,30.0\n") }
        // The screen is expected to read the raw points from this path, which is the file just
        // written above.
        ReplayFlags.lastReplayName = raw.path
        val picked = File(activity.filesDir, "picked.csv")
        val document = Uri.parse("content://test.docs/picked.csv")
        // Routes every write to the content Uri into the local picked file, which the assertions
        // read back.
        shadowOf(activity.contentResolver).registerOutputStreamSupplier(document) { FileOutputStream(picked) }
        var suggestedName = ""
        val picker = object : ActivityResultRegistryOwner {
            override val activityResultRegistry = object : ActivityResultRegistry() {
                override fun <I, O> onLaunch(
                    requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?,
                ) {
                    // The screen passes the suggested file name as the contract input. Dispatching
                    // the Uri right away completes the launch at once, as if the user had chosen a
                    // location.
                    suggestedName = input as String
                    dispatchResult(requestCode, document)
                }
            }
        }
        activity.setContent {
            CompositionLocalProvider(
                LocalActivityResultRegistryOwner provides picker,
                LocalNavigatorState provides NavHostController(activity),
            ) { DebugFileExportScreen() }
        }
        // This lets composition and the launch settle. The copy itself may still be running
        // afterwards, hence the poll that follows, which waits up to 50 × 50 ms = 2.5 s for the
        // file to become non-empty.
        rule.waitForIdle()

        // The copy runs on the IO dispatcher.
        for (i in 0 until 50) if (picked.length() == 0L) Thread.sleep(50)
        assertTrue(suggestedName.startsWith("raw_points_"))
        // ExportTextAction writes the text and one line break after it.
        assertEquals(raw.readText() + "\n", picked.readText())
    }
}
