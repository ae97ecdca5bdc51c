/*
 * Returns the captured LayerNode on each call; kind never changes the result.
 */
package mapbox.style

import layer.LayerNode

class ValueProviderLambda(val source: LayerNode, val kind: Int) : () -> LayerNode {
    override fun invoke(): LayerNode {
        val s = source
        when (kind) {
            0 -> return s
            1 -> return s
            2 -> return s
            else -> return s
        }
    }
}
