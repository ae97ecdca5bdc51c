/*
 * Its copy() captures the current min and max in a new ClampedStateCopy.
 */
package app.state2;

public final class ClampedState extends BoundsState {

    @Override
    public final BoundsState copy() {
        return new ClampedStateCopy(this, 0);
    }
}
