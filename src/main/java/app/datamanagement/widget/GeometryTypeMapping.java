/*
 * Maps GeometryType ordinals to case numbers, LINE to 1 and POINT to 2, so code can branch on an
 * int.
 */
package app.datamanagement.widget;

public abstract class GeometryTypeMapping {
    public static final int[] $SwitchMap$app$datamanagement$widget$GeometryType;

    static {
        // Any other geometry type, and any constant missing at run time, keeps the slot value 0.
        int[] mapping = new int[GeometryType.values().length];
        try {
            mapping[GeometryType.LINE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[GeometryType.POINT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$datamanagement$widget$GeometryType = mapping;
    }
}
