/*
 * Reads an Int preference from the owner's storage, using the single argument as the key and
 * passing defaultValue as the fallback.
 */
package com.dalvoro.voyagerevealedandroid.preference

class IntPreferenceLambda(
val target: PreferenceOwner,
val defaultValue: Int
) : Function1<Any, Any?> {
override fun invoke(p1: Any): Any? {
    // 获取访问的属性名
    val propertyName = p1 as String
    // 访问 Preference 属性
    val preferenceValue = target.storage().getInt(propertyName, defaultValue)
    return preferenceValue
}
}
