/*
 * Built from a NameHolder; the private constructor reads that holder's text field.
 */
package app.state2;

public final class NameCopier {
    public NameCopier(NameHolder h, int i) {
        this(h);
    }

    private NameCopier(NameHolder h) {
        String text = h.text;
    }
}
