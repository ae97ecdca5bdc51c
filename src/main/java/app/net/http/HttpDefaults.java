/*
 * Empty class whose public int constructor ignores its argument and delegates to the private one.
 */
package app.net.http;

public final class HttpDefaults {
    public HttpDefaults(int i) {
        this();
    }

    private HttpDefaults() {
    }
}
