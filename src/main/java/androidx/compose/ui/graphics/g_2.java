/*
 * Adapts a platform ColorSpace to the DoubleFunction interface. The int given at construction
 * picks which ColorSpaceVerificationHelper call invoke makes.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class g_2 implements DoubleFunction {
    public final int d;
    public final ColorSpace e;

    public g_2(ColorSpace colorSpace, int i) {
        this.d = i;
        this.e = colorSpace;
    }

    @Override
    public final double invoke(double d) {
        // Only 0 selects d. Every other value, such as 1 or 5, falls through to a.
        switch (this.d) {
            case 0:
                return ColorSpaceVerificationHelper.d(this.e, d);
            default:
                return ColorSpaceVerificationHelper.a(this.e, d);
        }
    }
}
