/*
 * Its copy() captures the current min and max in a new ScaledStateCopy.
 */
package app.state2;

public final class ScaledState extends BoundsState {

    @Override
    public final BoundsState copy() {
        return new ScaledStateCopy(this, 0);
    }
}
