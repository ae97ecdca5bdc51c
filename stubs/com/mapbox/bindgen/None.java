// Stand-in for Mapbox bindgen's None (com.mapbox.bindgen): the value of a successful Expected without a result.
package com.mapbox.bindgen;

public final class None {
    private static final None INSTANCE = new None();

    private None() {
    }

    public static None getInstance() { return INSTANCE; }
}
