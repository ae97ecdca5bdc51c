/*
 * Wraps a Mapbox Value describing a map projection, with presets: a string marker, a null value,
 * and name maps.
 */
package app.projection2

import app.projection.ProjectionName
import com.mapbox.bindgen.Value

data class Projection2(val value: Value) {
    companion object {
        val INITIAL = Projection2(Value.valueOf("Projection.INITIAL"))
        val NULL = Projection2(Value.nullValue())
        val MERCATOR = Projection2(ProjectionName.MERCATOR)
        val GLOBE = Projection2(ProjectionName.GLOBE)
    }

    /**
     * Builds the map {"name": name.value}, which the MERCATOR and GLOBE presets use.
     */
    private constructor(name: ProjectionName) : this(Value.valueOf(hashMapOf(
        "name" to Value(name.value)
    )))

    override fun toString(): String = "Projection(value=$value)"
}
