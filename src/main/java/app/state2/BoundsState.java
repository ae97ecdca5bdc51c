/*
 * Base for nullable min and max bounds, with a constructor that copies both fields from another
 * instance.
 */
package app.state2;

public abstract class BoundsState
{
    public Double minValue;

    public Double maxValue;

    public BoundsState(BoundsState h) {
        minValue = h.minValue;
        maxValue = h.maxValue;
    }

    public abstract BoundsState copy();

    public BoundsState() {}
}
