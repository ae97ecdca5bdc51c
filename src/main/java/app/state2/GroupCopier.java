/*
 * Keeps unmodifiable copies of a GroupHolder's items, extras and tags. Later changes to the
 * holder's lists don't show here, and a null list fails with NullPointerException during copying.
 */
package app.state2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GroupCopier {
    public final List items;
    public final List extras;
    public final List tags;

    public GroupCopier(GroupHolder h, int i) {
        this(h);
    }

    private GroupCopier(GroupHolder h) {
        String title = h.title;
        items = Collections.unmodifiableList(new ArrayList<>(h.items));
        extras = Collections.unmodifiableList(new ArrayList<>(h.extras));
        tags = Collections.unmodifiableList(new ArrayList<>(h.tags));
    }
}
