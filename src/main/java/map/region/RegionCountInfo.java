/*
 * Value class of two centre coordinates, two flags and two position values; RegionData keeps eight
 * of these, each with exactly one of scaleInX or scaleInY set.
 */
package map.region;

import app.math.ComposeNodeHelpers;

public final class RegionCountInfo {
    public final float centerX;
    public final float centerY;
    public final boolean scaleInX;
    public final boolean scaleInY;
    public final float posX;
    public final float posY;

    public RegionCountInfo(float centerX, float centerY, boolean scaleInX, boolean scaleInY, float posX, float posY) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.scaleInX = scaleInX;
        this.scaleInY = scaleInY;
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof RegionCountInfo)) {
            return false;
        }
        // Fields are compared in declaration order; Float.compare treats NaN as equal to itself
        // and separates 0.0f from -0.0f.
        if(Float.compare(this.centerX, ((RegionCountInfo)other).centerX) != 0) {
            return false;
        }
        if(Float.compare(this.centerY, ((RegionCountInfo)other).centerY) != 0) {
            return false;
        }
        if(this.scaleInX != ((RegionCountInfo)other).scaleInX) {
            return false;
        }
        if(this.scaleInY != ((RegionCountInfo)other).scaleInY) {
            return false;
        }
        if(Float.compare(this.posX, ((RegionCountInfo)other).posX) != 0) {
            return false;
        }
        return Float.compare(this.posY, ((RegionCountInfo)other).posY) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds fields in declaration order: centerX bits times 31, then centerY, then each flag
        // as 1231 for true or 1237 for false (the Boolean.hashCode values), multiplying by 31
        // between steps, then posX, and finally adds posY's raw bits.
        return Float.floatToIntBits(this.posY) + ComposeNodeHelpers.combine(((ComposeNodeHelpers.combine(Float.floatToIntBits(this.centerX) * 0x1F, 0x1F, this.centerY) + (this.scaleInX ? 1231 : 1237)) * 0x1F + (this.scaleInY ? 1231 : 1237)) * 0x1F, 0x1F, this.posX);
    }

    @Override
    public final String toString() {
        return "RegionCountInfo(centerX=" + this.centerX + ", centerY=" + this.centerY + ", scaleInX=" + this.scaleInX + ", scaleInY=" + this.scaleInY + ", posX=" + this.posX + ", posY=" + this.posY + ")";
    }
}
