/*
 * Built from a DoubleHolder; the private constructor reads that holder's value field.
 */
package app.state2;

public final class DoubleCopier {
    public DoubleCopier(DoubleHolder h, int i) {
        this(h);
    }

    private DoubleCopier(DoubleHolder h) {
        Double value = h.value;
    }
}
