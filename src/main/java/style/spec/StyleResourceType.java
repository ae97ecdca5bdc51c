/*
 * Resource types that Gson maps to the lowercase names style, sprite, source, tile and glyphs; the
 * constructor argument is discarded.
 */
package style.spec;

import com.google.gson.annotations.SerializedName;

public enum StyleResourceType {
    @SerializedName("style")
    STYLE("style"),
    @SerializedName("sprite")
    SPRITE("sprite"),
    @SerializedName("source")
    SOURCE("source"),
    @SerializedName("tile")
    TILE("tile"),
    @SerializedName("glyphs")
    GLYPHS("glyphs");

    StyleResourceType(String str) {
    }
}
