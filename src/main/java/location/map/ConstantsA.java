/*
 * Holds no state; the int constructor ignores its argument and calls the private one.
 */
package location.map;

public final class ConstantsA {
    public ConstantsA(int i) {
        this();
    }

    private ConstantsA() {
    }
}
