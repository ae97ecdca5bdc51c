/*
 * Limits projection names to the two companion instances, because the constructor is private.
 * Equality and hashing compare only the string value.
 */
package app.projection

class ProjectionName private constructor(override val value: String) : ProjectionValue {

    companion object {
        /** 2D 墨卡托投影 */
        @JvmField
        val MERCATOR = ProjectionName("mercator")

        /** 3D 地球投影 */
        @JvmField
        val GLOBE = ProjectionName("globe")
    }

    override fun equals(other: Any?): Boolean =
        other is ProjectionName && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "ProjectionName(value=$value)"
}
