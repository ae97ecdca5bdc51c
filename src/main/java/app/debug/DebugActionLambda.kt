/*
 * Holds three shared debug actions, told apart by kind, each run with a Context and a
 * NavHostController. Kind 0 loads a bundled GPX asset into the replay data, posts a finish message
 * to the main thread and logs the point count. Kind 1 and every other kind only navigate to a
 * debug route.
 */
package app.debug

import app.activity.TaskRunnable
import android.content.Context
import androidx.navigation.NavHostController
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.dalvoro.voyagerevealedandroid.manager.ResourceHelper
import app.export.ReplayData
import gpx.GpxParser
import kotlin.jvm.internal.Lambda
import app.utils.MainThreadGuard

class DebugActionLambda(
    arity: Int,
    val kind: Int
) : Lambda<Unit>(arity), Function2<Context, NavHostController, Unit> {
    companion object {
        @JvmField
        val loadGpx = DebugActionLambda(2, 0)

        @JvmField
        val openExport = DebugActionLambda(2, 1)

        @JvmField
        val openSelect = DebugActionLambda(2, 2)
    }

    override fun invoke(context: Context, navController: NavHostController) {
        when (kind) {
            0 -> {
                ReplayData.locationEnabled = true

                val gpxStream = context.assets.open("test_gpx/a.gpx")
                val parsed = GpxParser.parseStream(gpxStream)
                val pendingPoints = ReplayData.pendingPoints
                // flatten joins the parsed groups into one list of points before they are
                // appended.
                pendingPoints.addAll(parsed.flatten())

                val typedList = ReplayData.points
                // Every pending point is appended, including ones added by earlier calls, so the
                // size reported below is the running total in points.
                typedList.addAll(pendingPoints)

                // The finish message goes through the main thread's handler rather than being
                // shown here.
                MainThreadGuard.mainHandler.post(
                    TaskRunnable(
                        ResourceHelper.getFormattedString(
                            R.string.debug_load_gps_finish,
                            typedList.size
                        ),
                        18
                    )
                )

                AppLogger.logDebug(
                    "debug_tool",
                    "ReplayToolManager load gpx: ${typedList.size}"
                )
            }

            1 -> {
                navController.navigate("debug_file_export")
            }

            else -> {
                // Any kind other than 0 or 1 lands here, so openSelect with kind 2 opens
                // debug_select.
                navController.navigate("debug_select")
            }
        }
    }
}
