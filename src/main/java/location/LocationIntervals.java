package location;

import java.util.List;

public abstract class LocationIntervals {

    /**
     * Five fixed choices in ascending order, from 1 to 10.
     */
    public static final List<Integer> intervals = yg.t.k0(new Integer[]{1, 2, 3, 5, 10});
}
