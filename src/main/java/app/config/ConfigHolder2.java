/*
 * Holds one MapConfig in a final field, set once when constructed.
 */
package app.config;

public final class ConfigHolder2 {
    public final MapConfig config;

    public ConfigHolder2(MapConfig config) {
        this.config = config;
    }
}
