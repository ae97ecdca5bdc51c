/*
 * Immutable value holding one level's area and percentage, with equality, hashing and text form
 * built from all three fields.
 */
package app.level;

/**
 * 单个级别的面积信息数据类
 */
public final class LevelAreaInfo {
    public final int level;
    public final double area;
    public final double percentage;

    /**
     * Arguments come in the order area, percentage, level, not the field order, so swapping the
     * two doubles still compiles.
     */
    public LevelAreaInfo(double area, double percentage, int level) {
        this.level = level;
        this.area = area;
        this.percentage = percentage;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LevelAreaInfo)) return false;

        LevelAreaInfo that = (LevelAreaInfo) other;
        if (level != that.level) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the bit-based hashCode.
        if (Double.compare(area, that.area) != 0) return false;
        return Double.compare(percentage, that.percentage) == 0;
    }

    @Override
    public final int hashCode() {
        int result = level;
        long lArea = Double.doubleToLongBits(area);
        // Folds the 64-bit pattern into 32 bits by XOR of its two halves, so equal objects give
        // equal hashes.
        result = 31 * result + (int) (lArea ^ (lArea >>> 32));
        long lPercentage = Double.doubleToLongBits(percentage);
        result = 31 * result + (int) (lPercentage ^ (lPercentage >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        return "LevelAreaInfo(level=" + level + ", area=" + area + ", percentage=" + percentage + ")";
    }
}
