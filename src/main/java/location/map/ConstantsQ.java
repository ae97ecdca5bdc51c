/*
 * Holds no state; the int constructor ignores its argument and calls the private one.
 */
package location.map;

public final class ConstantsQ {
    public ConstantsQ(int i) {
        this();
    }

    private ConstantsQ() {
    }
}
