/*
 * Built from a LabelHolder; the private constructor reads that holder's label field.
 */
package app.state2;

public final class LabelCopier {
    public LabelCopier(LabelHolder h, int i) {
        this(h);
    }

    private LabelCopier(LabelHolder h) {
        String label = h.label;
    }
}
