/*
 * Gson maps these to metadata and tile; the constructor ignores its string.
 */
package style.spec;

import com.google.gson.annotations.SerializedName;

public enum TileSetType {
    @SerializedName("metadata")
    METADATA("metadata"),
    @SerializedName("tile")
    TILE("tile");

    private TileSetType(String str) {
    }
}
