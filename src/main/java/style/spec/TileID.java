/*
 * Immutable tile coordinate made of zoom, x and y, which Gson names z, x and y. It is compared and
 * hashed by value, so equal coordinates act as the same map key.
 */
package style.spec;

import com.google.gson.annotations.SerializedName;

public final class TileID {
    @SerializedName("z")
    private final long zoom;
    @SerializedName("x")
    private final long x;
    @SerializedName("y")
    private final long y;

    public TileID(long j, long j2, long j3) {
        this.zoom = j;
        this.x = j2;
        this.y = j3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TileID)) {
            return false;
        }
        TileID tileID = (TileID) obj;
        if (this.zoom != tileID.zoom) {
            return false;
        }
        if (this.x != tileID.x) {
            return false;
        }
        return this.y == tileID.y;
    }

    public final int hashCode() {
        long j = this.zoom;
        // Each long is folded to an int as in Long.hashCode and combined with 31. For example,
        // TileID(1, 2, 3) gives 1, then 31 + 2 = 33, then 33 * 31 + 3 = 1026.
        int i = (int) (j ^ (j >>> 32));
        long j2 = this.x;
        int i2 = (31 * i) + ((int) (j2 ^ (j2 >>> 32)));
        long j3 = this.y;
        return (i2 * 31) + ((int) (j3 ^ (j3 >>> 32)));
    }

    public final String toString() {
        return "TileID(zoom=" + this.zoom + ", x=" + this.x + ", y=" + this.y + ")";
    }
}
