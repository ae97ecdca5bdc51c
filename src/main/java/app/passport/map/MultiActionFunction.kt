/*
 * Wraps one captured target behind a no-argument function, and caseId picks the action run on it
 * at each invoke. Some cases run a side effect and return Unit, while others return a built value,
 * such as a style property map, an MMKV store, a holder object or the target itself. The class
 * holds no mutable state, so each invoke repeats its action or rebuilds its value. A caseId above
 * 28 or below 0 falls to the last branch, which dismisses the data clear dialog. A target of the
 * wrong type for its caseId fails with a ClassCastException.
 */
package app.passport.map

import android.animation.AnimatorSet
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.e2_2
import androidx.lifecycle.q1_2
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.LayerPosition
import com.tencent.mmkv.MMKV
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.FogStyleSettingsViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.ScreenshotViewModel
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataClearViewModel
import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel
import com.dalvoro.voyagerevealedandroid.preference.PreferenceStore
import app.actions.LayerPositionHolder
import app.actions.MapAction
import app.actions.StringHolder
import app.badge.ui.BadgeViewModelAction
import app.calls.CallHolder
import app.camera.CameraManager
import app.gestures.GestureOptions
import app.gps.ButtonRecordClick
import app.http.ConnectionHandler
import app.membership.view.IapPurchaseAction
import app.layers.StyleLayer
import map.MapCameraParams
import map.MapState
import app.map.compose.AreaPopupContentBuilder
import app.map.compose.CircleOverlayCreator
import app.map.compose.MarkerAddAction
import app.map.compose.PolygonAddAction
import app.map.compose.PolylineOverlayCreator
import app.sources.BaseGeoJsonSource
import app.state.AppStateHolder
import app.state.BundleKeys
import app.style.StyleProperty
import app.util.AppUtils
import app.map.CameraOptionsLambda
import java.io.IOException
import kotlin.jvm.internal.Lambda

class MultiActionFunction(
    val target: Any?,
    val caseId: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (caseId) {
        0 -> {
            (target as CityClickHandler).invoke()
            Unit
        }
        1 -> {
            (target as CoroutineLiveData<*>).blockRunner = null
            Unit
        }
        2 -> q1_2.e(target as e2_2)
        // The map always holds id and type, and a source entry is added only when the layer's
        // source is non-null.
        3 -> with((target as StyleLayer)) {
            hashMapOf(
                "id" to StyleProperty("id", id()),
                "type" to StyleProperty("type", type()),
            ).also {
                source?.let { value ->
                    it["source"] = StyleProperty("source", value)
                }
            }
        }
        4 -> {
            val connection = (target as ConnectionHandler)
            try {
                // An IOException from the send goes to the connection's fail method instead of
                // escaping invoke; other exceptions are not caught here.
                connection.writer.send(2, 0, false)
            } catch (e: IOException) {
                connection.fail(e)
            }
            Unit
        }
        // Returns the MMKV instance for the store's storeId.
        5 -> MMKV.mmkvWithID((target as PreferenceStore).storeId)
        6 -> {
            (target as ButtonRecordClick).invoke()
            Unit
        }
        7 -> (target as RecordViewModel).handleOnLocationViewClick()
        // Runs a nested MultiActionFunction and discards its result, so this case always yields
        // Unit.
        8 -> {
            (target as MultiActionFunction).invoke()
            Unit
        }
        9 -> with((target as BaseGeoJsonSource)) {
            hashMapOf(
                "type" to StyleProperty("type", type())
            )
        }
        // The !! throws a NullPointerException when the holder has no call.
        10 -> {
            (target as CallHolder).call!!.cancel()
            Unit
        }
        11 -> {
            (target as BadgeViewModelAction).invoke()
            Unit
        }
        // Returns whatever the action returns, unlike the cases that end in Unit.
        12 -> (target as MapAction).invoke()
        13 -> LayerPositionHolder((target as LayerPosition))
        14 -> StringHolder((target as String))
        15 -> (target as AnimatorSet).start()
        16 -> {
            (target as CameraManager).update()
            Unit
        }
        17 -> {
            (target as AutoScalingTextContent).invoke()
            Unit
        }
        18 -> (target as FogStyleSettingsViewModel).dismissQuitConfirmDialog()
        19 -> (target as ScreenshotViewModel).toggleMapCover()
        // Stamps the state with the current wall-clock time in milliseconds; because the body is
        // an assignment, this case yields Unit.
        20 -> with(target as MapState) {
            lastUpdateTime = System.currentTimeMillis()
        }

        // Returns the target itself, unchanged.
        21 -> target
        22 -> with(target as CircleOverlayCreator) {
            invoke()
        }
        23 -> with(target as PolylineOverlayCreator) {
            invoke()
        }
        24 -> with(target as MarkerAddAction) {
            invoke()
        }

        25 -> with(target as PolygonAddAction) {
            invoke()
        }

        26 -> {
            (target as IapPurchaseAction).invoke()
            Unit
        }
        // Builds a new holder from the options for BundleKeys.defaultKey and stores the gesture
        // options in its state before returning it.
        27 -> AppStateHolder(AppUtils.buildOptions(BundleKeys.defaultKey)).apply {
            state.value = (target as GestureOptions)
        }
        // Returns a new CameraOptionsLambda that already has one command sent. The command carries
        // camera options built by applying AreaPopupContentBuilder with the given params to a
        // CameraOptions.Builder.
        28 -> CameraOptionsLambda(CameraOptionsLambda.initial).apply {
            commands.trySend(
                androidx.lifecycle.l_2(
                    CameraOptions.Builder().apply(
                        AreaPopupContentBuilder((target as MapCameraParams))
                    ).build(),
                    23,
                )
            )
        }

        else -> (target as DataClearViewModel).dismissConfirmDialog()
    }
}
