/*
 * Same pattern: the public int constructor ignores its argument and delegates to the private one.
 */
package bundle;

public final class DefaultConstructorMarker {
    public DefaultConstructorMarker(int i) {
        this();
    }

    private DefaultConstructorMarker() {
    }
}
