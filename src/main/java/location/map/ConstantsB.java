/*
 * Holds no state; the int constructor ignores its argument and calls the private one.
 */
package location.map;

public final class ConstantsB {
    public ConstantsB(int i) {
        this();
    }

    private ConstantsB() {
    }
}
