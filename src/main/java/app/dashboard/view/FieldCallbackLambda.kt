/*
 * Adapts a single-argument callback by kind. Kind 0 turns layout coordinates into root bounds,
 * while kind 1 and unknown kinds pass the value cast to String. Kind 2 forwards the string only
 * when the h0 check returns false. A value of the wrong type throws ClassCastException.
 */
package app.dashboard.view

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

/**
 * Forwards layout bounds or edited text to [callback].
 */
class FieldCallbackLambda(
    private val callback: (Any) -> Unit,
    private val kind: Int,
): (Any) -> Unit {

    override fun invoke(value: Any)
    {
        when (kind)
        {
            0 -> callback((value as LayoutCoordinates).boundsInRoot())
            1 -> callback(value as String)
            2 -> {
                val text = value as String
                if (!ph.k_2.h0(text, " ", false))
                {
                    callback(text)
                }
            }
            else -> callback(value as String)
        }
    }

}
