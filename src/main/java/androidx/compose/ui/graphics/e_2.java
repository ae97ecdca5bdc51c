/*
 * Thin static wrappers over platform ColorSpace and StaticLayout.Builder calls, so callers can
 * reach them through a single class.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;
import android.text.StaticLayout;

public abstract class e_2 {
    public static float b(ColorSpace colorSpace) {
        // Reads the lowest allowed value of the first component, index 0.
        return colorSpace.getMinValue(0);
    }

    public static ColorSpace.Rgb.TransferParameters e(double d, double d2, double d3, double d4, double d5, double d6, double d7) {
        // The seven doubles go to the platform constructor in the same order they are received.
        return new ColorSpace.Rgb.TransferParameters(d, d2, d3, d4, d5, d6, d7);
    }

    public static ColorSpace.Rgb f(String str, float[] fArr, float[] fArr2, ColorSpace.Rgb.TransferParameters transferParameters) {
        return new ColorSpace.Rgb(str, fArr, fArr2, transferParameters);
    }

    /**
     * oetf and eotf are passed where the platform constructor expects its transfer functions, so
     * f_2 must be assignable to that type. f and f2 are the component range.
     */
    public static ColorSpace.Rgb g(String str, float[] fArr, float[] fArr2, f_2 oetf, f_2 eotf, float f, float f2) {
        return new ColorSpace.Rgb(str, fArr, fArr2, oetf, eotf, f, f2);
    }

    public static void m() {
    }

    /**
     * Passes the mode straight to the builder.
     */
    public static void n(StaticLayout.Builder builder, int i) {
        builder.setJustificationMode(i);
    }

    public static float v(ColorSpace colorSpace) {
        // Reads the highest allowed value of the first component, index 0.
        return colorSpace.getMaxValue(0);
    }

    public static void x() {
    }
}
