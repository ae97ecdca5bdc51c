/*
 * Stateless final class whose public constructor ignores its int argument and delegates to the
 * private one.
 */
package app.cancel;

public final class ViewportToken {
    private ViewportToken() {
    }

    public ViewportToken(int unused) {
        this();
    }
}
