/*
 * Gson reads and writes these constants as style, sprite and sources; the constructor's string is
 * not kept.
 */
package style.spec;

import com.google.gson.annotations.SerializedName;

public enum StyleResourceKind {
    @SerializedName("style")
    STYLE("style"),
    @SerializedName("sprite")
    SPRITE("sprite"),
    @SerializedName("sources")
    SOURCES("sources");

    private StyleResourceKind(String str) {
    }
}
