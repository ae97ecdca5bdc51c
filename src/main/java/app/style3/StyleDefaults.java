/*
 * Empty class whose public int constructor ignores its argument and delegates to the private one.
 */
package app.style3;

public final class StyleDefaults {
    public StyleDefaults(int i) {
        this();
    }

    private StyleDefaults() {
    }
}
