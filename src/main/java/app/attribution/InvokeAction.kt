/*
 * Wraps a no-argument action so that calling it runs the action and returns Unit.
 */
package app.attribution

import kotlin.jvm.functions.Function0

class InvokeAction(val caseIndex: Int, val action: Function0<Unit>) : Function0<Any> {
    override fun invoke(): Any {
        action.invoke()
        return Unit
    }
}
