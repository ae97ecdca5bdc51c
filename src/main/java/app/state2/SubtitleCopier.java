/*
 * Built from a SubtitleHolder; the private constructor reads that holder's subtitle field.
 */
package app.state2;

public final class SubtitleCopier {
    public SubtitleCopier(SubtitleHolder h, int i) {
        this(h);
    }

    private SubtitleCopier(SubtitleHolder h) {
        String subtitle = h.subtitle;
    }
}
