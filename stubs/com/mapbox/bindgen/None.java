// Stand-in for Mapbox bindgen's None (com.mapbox.bindgen): the value type of a successful Expected without a result.
package com.mapbox.bindgen;

public final class None {
    private None() {
    }
}
