/*
 * Value class pairing a centre point with a scale factor; RegionData's computeX and computeY scale
 * a coordinate about that centre.
 */
package map.region;

import app.math.ComposeNodeHelpers;

public final class CenterScale {
    public final float centerX;
    public final float centerY;
    public final float scale;

    public CenterScale(float centerX, float centerY, float scale) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.scale = scale;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof CenterScale)) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f, which matches the
        // bit-based hashCode.
        if(Float.compare(this.centerX, ((CenterScale)other).centerX) != 0) {
            return false;
        }
        if(Float.compare(this.centerY, ((CenterScale)other).centerY) != 0) {
            return false;
        }
        return Float.compare(this.scale, ((CenterScale)other).scale) == 0;
    }

    @Override
    public final int hashCode() {
        // Hashes the raw float bits, so objects equal under Float.compare hash alike.
        return Float.floatToIntBits(this.scale) + ComposeNodeHelpers.combine(Float.floatToIntBits(this.centerX) * 0x1F, 0x1F, this.centerY);
    }

    @Override
    public final String toString() {
        return "CenterScale(centerX=" + this.centerX + ", centerY=" + this.centerY + ", scale=" + this.scale + ")";
    }
}
