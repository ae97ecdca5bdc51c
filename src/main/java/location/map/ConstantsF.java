/*
 * Holds no state; the int constructor ignores its argument and calls the private one.
 */
package location.map;

public final class ConstantsF {
    public ConstantsF(int i) {
        this();
    }

    private ConstantsF() {
    }
}
