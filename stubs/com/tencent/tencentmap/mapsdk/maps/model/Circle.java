// Stand-in for Tencent Map SDK's Circle (com.tencent.tencentmap.mapsdk.maps.model): a circle's state, kept as set.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public final class Circle {
    private final List<Object> owner;
    private final CircleOptions options;

    public Circle(CircleOptions options, List<Object> owner) {
        this.owner = owner;
        this.options = options;
    }

    public void remove() { owner.remove(this); }
}
