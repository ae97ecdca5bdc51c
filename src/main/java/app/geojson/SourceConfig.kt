/*
 * Carries the source id and the property maps that GeoJsonSource copies on construction.
 */
package app.geojson

internal class SourceConfig(val sourceId: String) {
    val properties = HashMap<String, Any>()
    val layerProperties = HashMap<String, Any>()
    val initialTag: String = ""
}
