package app.membership

import androidx.annotation.StringRes
import app.utils.ToastHelper

/** Redemption codes: the letters a code is written in, and how a failed redemption is told. */
object MembershipRedeemer {

    /** Each code letter stands for 4 bits: A is 0 through P, 15. */
    val codeCharValues: Map<Char, Int> = ('A'..'P').withIndex().associate { (index, char) -> char to index }

    /** Shows [messageRes] and hands false to [callback], which ends the redeeming state. */
    fun reportFailure(@StringRes messageRes: Int, callback: (Any?) -> Any?) {
        ToastHelper.show(messageRes)
        callback(false)
    }
}
