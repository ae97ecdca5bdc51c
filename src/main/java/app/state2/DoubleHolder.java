/*
 * A mutable holder of one nullable Double, which DoubleCopier reads.
 */
package app.state2;

public final class DoubleHolder
{
    public Double value;
}
