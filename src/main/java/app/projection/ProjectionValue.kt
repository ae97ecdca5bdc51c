/*
 * Contract exposing a projection's string value, which ProjectionName implements.
 */
package app.projection

/**
 * 地图投影的取值。
 */
interface ProjectionValue {
    val value: String
}
