/*
 * Built from a StringHolder; the private constructor reads that holder's text field.
 */
package app.state2;

public final class StringCopier {
    public StringCopier(StringHolder h, int i) {
        this(h);
    }

    private StringCopier(StringHolder h) {
        String text = h.text;
    }
}
