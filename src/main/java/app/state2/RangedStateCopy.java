/*
 * Takes a RangedState's min and max through BoundsState's copy constructor, so later changes to
 * the source don't reach it.
 */
package app.state2;

public final class RangedStateCopy extends BoundsState {
    public RangedStateCopy(RangedState h, int i) {
        this(h);
    }

    private RangedStateCopy(RangedState h) {
        super(h);
    }

    // already a copy
    @Override
    public final BoundsState copy() {
        return this;
    }
}
