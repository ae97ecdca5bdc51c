/*
 * Immutable integer span from start to end; the constructor takes no label and always sets it to
 * "".
 */
package app.settings.screen;

public final class FogRange {
    public final int end;
    public final String label;
    public final int start;

    public FogRange(int start, int end) {
        this.start = start;
        this.end = end;
        this.label = "";
    }
}
