// Stand-in for Huawei Maps' com.huawei.hms.maps.model.GroundOverlay (not served here): an image
// kept over bounds on the map; removing it takes it off the map it was added to.
package com.huawei.hms.maps.model;

import java.util.Collection;

public final class GroundOverlay {
    private final Collection<GroundOverlay> owner;
    private final GroundOverlayOptions options;

    /** Made by the stand-in HuaweiMap; owner is the map's overlay list. */
    public GroundOverlay(GroundOverlayOptions options, Collection<GroundOverlay> owner) {
        this.options = options;
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
