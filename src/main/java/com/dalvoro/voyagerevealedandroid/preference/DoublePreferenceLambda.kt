/*
 * Reads a Double preference by key from the owner's storage, with defaultValue as the fallback.
 */
package com.dalvoro.voyagerevealedandroid.preference

class DoublePreferenceLambda(
val target: PreferenceOwner,
val defaultValue: Double
) : Function1<Any, Any?> {
/**
 * p1 must be the key String.
 */
override fun invoke(p1: Any): Any? = with(target) {
    // A key that is not a String throws ClassCastException here.
    storage().decodeDouble(
        p1 as String,
        defaultValue
    )
}
}
