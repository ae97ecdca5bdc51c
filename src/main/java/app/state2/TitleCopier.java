/*
 * Built from a TitleHolder; the private constructor reads that holder's title field.
 */
package app.state2;

public final class TitleCopier {
    public TitleCopier(TitleHolder h, int i) {
        this(h);
    }

    private TitleCopier(TitleHolder h) {
        String title = h.title;
    }
}
