/*
 * Snapshot of a StyleData taken at construction: uri and transition are read as they are, and the
 * four lists pass through ListUtils.copyOf, so later reassignments of the StyleData fields leave
 * these final fields unchanged.
 */
package map.style;

import com.mapbox.maps.TransitionOptions;

import java.util.List;

import collections.ListUtils;

public final class StyleSnapshot implements StyleModel {
    public final String uri;
    public final List sources;
    public final List layers;
    public final List images;
    public final List imports;
    public final TransitionOptions transition;

    /**
     * The int argument is ignored.
     */
    public StyleSnapshot(StyleData data, int i) {
        this(data);
    }

    private StyleSnapshot(StyleData data) {
        this.uri = data.uri;
        this.sources = ListUtils.copyOf(data.sources);
        this.layers = ListUtils.copyOf(data.layers);
        this.images = ListUtils.copyOf(data.images);
        this.imports = ListUtils.copyOf(data.imports);
        this.transition = data.transition;
    }
}
