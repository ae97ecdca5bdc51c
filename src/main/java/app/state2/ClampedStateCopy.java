/*
 * Takes a ClampedState's min and max through BoundsState's copy constructor, so later changes to
 * the source don't reach it.
 */
package app.state2;

public final class ClampedStateCopy extends BoundsState {
    public ClampedStateCopy(ClampedState h, int i) {
        this(h);
    }

    private ClampedStateCopy(ClampedState h) {
        super(h);
    }

    // already a copy
    @Override
    public final BoundsState copy() {
        return this;
    }
}
