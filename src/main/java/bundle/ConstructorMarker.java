/*
 * Marker type whose public constructor ignores its int and calls the private no-argument one.
 */
package bundle;

public final class ConstructorMarker {
    public ConstructorMarker(int i) {
        this();
    }

    private ConstructorMarker() {
    }
}
