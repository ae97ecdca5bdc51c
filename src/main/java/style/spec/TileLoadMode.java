/*
 * Gson maps these to partial and full; the constructor ignores its string.
 */
package style.spec;

import com.google.gson.annotations.SerializedName;

public enum TileLoadMode {
    @SerializedName("partial")
    PARTIAL("partial"),
    @SerializedName("full")
    FULL("full");

    private TileLoadMode(String str) {
    }
}
