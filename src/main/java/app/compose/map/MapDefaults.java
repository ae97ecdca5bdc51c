/*
 * Empty class whose public int constructor ignores its argument and delegates to the private one.
 */
package app.compose.map;

public final class MapDefaults {
    public MapDefaults(int i) {
        this();
    }

    private MapDefaults() {
    }
}
