/*
 * Built from a CountHolder; the private constructor reads that holder's count field.
 */
package app.state2;

public final class CountCopier {
    public CountCopier(CountHolder h, int i) {
        this(h);
    }

    private CountCopier(CountHolder h) {
        Double count = h.count;
    }
}
