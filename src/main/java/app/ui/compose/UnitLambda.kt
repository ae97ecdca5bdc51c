/*
 * A single shared no-argument function object that does nothing.
 */
package app.ui.compose

object UnitLambda
    : () -> Unit
{
    override fun invoke()
    {
    }
}
