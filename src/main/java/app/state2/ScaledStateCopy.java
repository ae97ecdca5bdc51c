/*
 * Takes a ScaledState's min and max through BoundsState's copy constructor, so later changes to
 * the source don't reach it.
 */
package app.state2;

public final class ScaledStateCopy extends BoundsState {
    public ScaledStateCopy(ScaledState h, int i) {
        this(h);
    }

    private ScaledStateCopy(ScaledState h) {
        super(h);
    }

    // already a copy
    @Override
    public final BoundsState copy() {
        return this;
    }
}
