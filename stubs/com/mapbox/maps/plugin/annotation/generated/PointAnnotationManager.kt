// Stand-in for Mapbox Maps annotation plugin's PointAnnotationManager (com.mapbox.maps.plugin.annotation.generated):
// keeps the point annotations of one map view in creation order; nothing is drawn.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.maps.MapView

class PointAnnotationManager(mapView: MapView) {
    private val annotations = LinkedHashMap<String, PointAnnotation>()
    private var nextId = 0

    fun create(option: PointAnnotationOptions): PointAnnotation {
        val annotation = PointAnnotation("point_annotation_${nextId++}", checkNotNull(option.point) { "point is required" })
        annotation.iconImageBitmap = option.iconImageBitmap
        annotation.iconOpacity = option.iconOpacity
        annotations[annotation.id] = annotation
        return annotation
    }

    fun update(annotation: PointAnnotation) {
        if (annotations.containsKey(annotation.id)) annotations[annotation.id] = annotation
    }

    fun delete(annotation: PointAnnotation) {
        annotations.remove(annotation.id)
    }
}
