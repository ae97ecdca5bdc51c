package com.dalvoro.voyagerevealedandroid.preference

import app.prefs.UserInfoPreferences

class DoublePreferenceLambda(
val target: UserInfoPreferences,
val defaultValue: Double
) : Function1<Any, Any?> {
/**
 * The default comes before the key, and p1 must be the key String.
 */
override fun invoke(p1: Any): Any? = with(target) {
    storage().getDouble(
        defaultValue,
        p1 as String
    )
}
}
