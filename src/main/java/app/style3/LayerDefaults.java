/*
 * Empty class whose public int constructor ignores its argument and delegates to the private one.
 */
package app.style3;

public final class LayerDefaults {
    public LayerDefaults(int i) {
        this();
    }

    private LayerDefaults() {
    }
}
