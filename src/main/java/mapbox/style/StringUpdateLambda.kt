/*
 * Applies the stored string to whatever LayerNode it is given; every kind takes the same path and
 * parameter is unused.
 */
package mapbox.style

import layer.LayerNode

class StringUpdateLambda(val value: String, val kind: Int) :
    (LayerNode, String) -> Unit {
    override fun invoke(style: LayerNode, parameter: String) {
        when(kind) {
            0 -> style.applyValue(value)
            1 -> style.applyValue(value)
            2 -> style.applyValue(value)
            else -> { style.applyValue(value) }
        }
    }
}
