/*
 * Identity function on strings, usable wherever a String-to-String function is expected.
 */
package app.utils

object StringIdentity : Function1<String, String> {
    override fun invoke(p1: String) = p1
}
