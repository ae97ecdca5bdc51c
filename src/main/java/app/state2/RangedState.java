/*
 * Its copy() captures the current min and max in a new RangedStateCopy.
 */
package app.state2;

public final class RangedState extends BoundsState {

    @Override
    public final BoundsState copy() {
        return new RangedStateCopy(this, 0);
    }
}
