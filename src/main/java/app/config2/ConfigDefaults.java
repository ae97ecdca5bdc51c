/*
 * Empty class whose public int constructor ignores its argument and delegates to the private one.
 */
package app.config2;

public final class ConfigDefaults {
    public ConfigDefaults(int i) {
        this();
    }

    private ConfigDefaults() {
    }
}
