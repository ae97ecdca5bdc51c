/*
 * Pushes the captured LayerState into the LayerNode it is invoked with; every kind calls
 * applyState and the UpdateValue is ignored.
 */
package mapbox.style

import layer.LayerNode
import state.LayerState
import update.UpdateValue

class StyleUpdateLambda(val source: LayerState, val kind: Int) : (LayerNode, UpdateValue) -> Unit {
    override fun invoke(style: LayerNode, cameraUpdate: UpdateValue) {
        when(kind) {
            0 -> style.applyState(source)
            1 -> style.applyState(source)
            2 -> style.applyState(source)
            else -> { style.applyState(source) }
        }
    }

}
