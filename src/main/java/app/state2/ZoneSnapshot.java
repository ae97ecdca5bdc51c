/*
 * Keeps an unmodifiable copy of a ZoneHolder's zones; later changes to the holder don't show here,
 * and null zones throws.
 */
package app.state2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ZoneSnapshot {
    public final List zones;

    public ZoneSnapshot(ZoneHolder h, int i) {
        this(h);
    }

    private ZoneSnapshot(ZoneHolder h) {
        zones = Collections.unmodifiableList(new ArrayList<>(h.zones));
    }
}
