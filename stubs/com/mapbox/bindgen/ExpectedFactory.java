// Stand-in for Mapbox bindgen's ExpectedFactory (com.mapbox.bindgen): how the map stand-ins build results.
package com.mapbox.bindgen;

public final class ExpectedFactory {
    private ExpectedFactory() {
    }

    public static <E> Expected<E, None> createNone() { return new Expected<>(); }
}
