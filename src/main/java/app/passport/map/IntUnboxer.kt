/*
 * Casts a boxed value to Number and returns its Int; other values fail the cast.
 */
package app.passport.map

object IntUnboxer : (Any?) -> Int {
        override fun invoke(it: Any?): Int = (it as Number).toInt()
}
