/*
 * Converts ARGB colour ints into float components and wraps four floats as a five-element list of
 * Mapbox Values with the "rgba" tag first.
 */
package location.map;

import com.mapbox.bindgen.Value;

import java.util.ArrayList;

import collections.ArrayUtils2;

public final class ColorUtils {
    /**
     * The int argument is ignored.
     */
    public ColorUtils(int i) {
        this();
    }

    public static ArrayList toRgbaValues(float[] rgba) {
        Value[] values = {new Value("rgba"), new Value(((double)rgba[0])), new Value(((double)rgba[1])), new Value(((double)rgba[2])), new Value(((double)rgba[3]))};
        return ArrayUtils2.toArrayList(values);
    }

    // Splits an ARGB int into {r, g, b, alpha / 255}.
    public static float[] toFloatArgb(int color) {
        // Example: 0x80FF0000 gives {255, 0, 0, 128/255 ≈ 0.502}; the 0xFF masks drop the sign
        // bits that >> copies in.
        return new float[]{((float)(color >> 16 & 0xFF)), ((float)(color >> 8 & 0xFF)), ((float)(color & 0xFF)), ((float)(color >> 24 & 0xFF)) / 255.0f};
    }

    private ColorUtils() {
    }
}
