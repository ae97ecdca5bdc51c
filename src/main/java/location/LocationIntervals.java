/*
 * Exposes one shared, fixed-size list of five integer interval values.
 */
package location;

import java.util.Arrays;
import java.util.List;

public abstract class LocationIntervals {

    public static final List<Integer> intervals = Arrays.asList(new Integer[]{1, 2, 3, 5, 10});
}
