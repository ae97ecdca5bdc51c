/*
 * Holds captured values for a few dialog and map composables, and draws one of them when invoked.
 * A caller builds an instance with up to four values and an arity code, then calls it during
 * composition. invoke casts the values back to the types its branch expects. The default branch
 * builds a nested arity-3 instance to draw map content inside ImportMapView.
 */
package app.settings.screen

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import app.membership.view.RedemptionDialogContent
import app.membership.view.SetFlagAction
import app.datamanagement.widget.ContentSlot
import app.datamanagement.widget.ImportMapView
import maplayer.VrCircleLayer
import map.LocalImportMapState
import map.MapState
import map.getMapProvider
import mapcompose.ApplyMapState
import mapcompose.PolylineTrack
import mapscope.MapScopeInstance
import gestures.MapCameraState
import bundle.MapOverlayTarget

// Composable content for several screens, selected by `arity`; the four
// captured values are stored untyped and cast in the matching branch.
class ComposeLambda(
    val p0: Any?,
    val p1: Any?,
    val p2: Any?,
    val p3: Any?,
    val arity: Int,
) {

    /**
     * Stores model in p0, ref in p1, loadingState in p2 and inputState in p3, with arity 1, which
     * is the order branch 1 reads them in; that branch then passes them on as model, inputState,
     * ref, loadingState.
     */
    constructor(
        model: SetFlagAction,
        inputState: MutableState<Boolean>,
        ref: kotlin.jvm.internal.Ref.ObjectRef<String>,
        loadingState: MutableState<Boolean>,
    ) : this(model, ref, loadingState, inputState, 1)

    /**
     * The casts are unchecked, so a value of the wrong class fails at its cast or at first use,
     * and only when its branch is composed.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (arity) {
            0 -> {
                // Arity 0 expects the focus requester, the confirm callback, the dismiss callback
                // and the input state, in slots p0 to p3.
                val focusRequester = p0 as FocusRequester
                val onConfirm = p1 as (Any?) -> Unit
                val onDismiss = p2 as () -> Unit
                val input = p3 as MutableState<*>
                Surface(shape = RoundedCornerShape(24.dp), tonalElevation = 6.dp) {
                    ManualInputDialogContent(focusRequester, onConfirm, onDismiss, input)
                }
            }
            1 -> {
                val model = p0 as SetFlagAction
                val ref = p1 as kotlin.jvm.internal.Ref.ObjectRef<String>
                val loadingState = p2 as MutableState<Boolean>
                val inputState = p3 as MutableState<Boolean>
                Surface(shape = RoundedCornerShape(24.dp), tonalElevation = 6.dp) {
                    RedemptionDialogContent(model, inputState, ref, loadingState)
                }
            }
            // Arity 2 expects every slot to be a State and reads it here, so camera, target and
            // content follow the latest values on each composition; p2's content runs after
            // ApplyMapState.
            2 -> {
                ApplyMapState(
                    (p0 as State<*>).value as MapCameraState,
                    (p1 as State<*>).value as MapOverlayTarget,
                )
                ((p2 as State<*>).value as @Composable () -> Unit)()
                // A null overlay draws nothing extra.
                val overlay = (p3 as State<*>).value as (@Composable MapScopeInstance.() -> Unit)?
                overlay?.invoke(MapScopeInstance)
            }
            3 -> {
                val type = p0 as ContentSlot
                val mapState = p2 as MapState
                // This branches on declaration order, so reordering ContentSlot constants
                // changes what is drawn. 0 draws one polyline per track in p1, 1 draws circles for
                // the points in p3, and any other value draws nothing.
                when (type.ordinal) {
                    0 -> for (track in p1 as List<List<*>>) {
                        PolylineTrack(track, getMapProvider(mapState))
                    }
                    1 -> {
                        val provider = getMapProvider(mapState)
                        VrCircleLayer(p3 as ArrayList<*>, provider)
                    }
                    else -> {}
                }
            }
            else -> {
                // Any arity outside 0 to 3 lands here and takes the map state from the composition
                // local.
                val mapState = LocalImportMapState.current
                val adapter = mapState.adapter
                val points = p0 as ArrayList<*>
                // Points go into the adapter on every composition, before the map view draws.
                adapter.setPoints(points)
                val tracks = p3 as List<*>
                val type = p2 as ContentSlot
                ImportMapView(mapState, p1 as Modifier) {
                    // Passes type, tracks, mapState and points as p0 to p3, the slots arity 3
                    // reads; a type with ordinal 1 draws circles for the same points just given to
                    // the adapter.
                    ComposeLambda(type, tracks, mapState, points, 3)()
                }
            }
        }
    }
}
