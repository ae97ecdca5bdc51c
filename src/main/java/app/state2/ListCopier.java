/*
 * Keeps an unmodifiable copy of a ListHolder's entries; later changes to the holder don't show
 * here, and null entries throws.
 */
package app.state2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListCopier {
    public final List entries;

    public ListCopier(ListHolder h, int i) {
        this(h);
    }

    private ListCopier(ListHolder h) {
        entries = Collections.unmodifiableList(new ArrayList<>(h.entries));
    }
}
