/*
 * Keeps an unmodifiable copy of a PathHolder's points; later changes to the holder don't show
 * here, and null points throws.
 */
package app.state2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PathCopier {
    public final List points;

    public PathCopier(PathHolder h, int i) {
        this(h);
    }

    private PathCopier(PathHolder h) {
        String name = h.name;
        points = Collections.unmodifiableList(new ArrayList<>(h.points));
    }
}
