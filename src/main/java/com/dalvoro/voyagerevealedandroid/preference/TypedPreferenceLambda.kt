/*
 * Writes one preference to the owner's storage, choosing the type by caseIndex: 0 for Int, 1 for
 * Long, 2 for a nullable String, and any other index for a nullable string set. Numbers are
 * narrowed with toInt or toLong, so under case 0 a Long 5 is stored as Int 5 and a Double 2.9
 * becomes 2.
 */
package com.dalvoro.voyagerevealedandroid.preference

// 根据 caseIndex 选择要写入的偏好类型
class TypedPreferenceLambda(
val target: PreferenceOwner,
val caseIndex: Int
) : Function2<Any, Any?, Any?> {
override fun invoke(p1: Any, p2: Any?): Any? =
    when (caseIndex) {
        0 -> target.storage().putInt(p1 as String, (p2 as Number).toInt())
        1 -> target.storage().putLong(p1 as String, (p2 as Number).toLong())
        2 -> target.storage().putString(p1 as String, p2 as String?)
        else -> {
            target.storage().putStringSet(p1 as String, p2 as Set<String>?)
        }
    }
}
