/*
 * Builds a table from each AnnotationType ordinal to a switch case number: Polygon 1, Circle 2,
 * Polyline 3, Point 4. A constant missing at run time is skipped by its catch and keeps the slot
 * at 0.
 */
package app.annotation;

public abstract class AnnotationTypeMap {
    public static final int $EnumSwitchMapping$0[];

    static {
        int[] mapping = new int[AnnotationType.values().length];
        try {
            mapping[AnnotationType.PolygonAnnotation.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnnotationType.CircleAnnotation.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnnotationType.PolylineAnnotation.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnnotationType.PointAnnotation.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
