/*
 * A mutable holder of one nullable count, which CountCopier reads.
 */
package app.state2;

public final class CountHolder
{
    public Double count;
}
