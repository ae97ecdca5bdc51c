/*
 * Four annotation shapes; their ordinals, 0 to 3, index AnnotationTypeMap.
 */
package app.annotation;

public enum AnnotationType {
    PolygonAnnotation(1),
    PolylineAnnotation(2),
    PointAnnotation(3),
    CircleAnnotation(4);

    AnnotationType(int value) {}
}
