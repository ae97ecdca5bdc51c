/*
 * Abstract root of the viewport status types; subclasses enter through the int constructor, which
 * ignores its argument.
 */
package app.cancel;

public abstract class ViewportStatus {
    private ViewportStatus() {
    }

    public ViewportStatus(int unused) {
        this();
    }
}
