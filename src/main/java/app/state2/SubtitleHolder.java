/*
 * A mutable holder of one nullable subtitle string, which SubtitleCopier reads.
 */
package app.state2;

public final class SubtitleHolder
{
    public String subtitle;
}
