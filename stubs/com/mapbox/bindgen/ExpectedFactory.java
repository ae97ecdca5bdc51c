// Stand-in for Mapbox bindgen's ExpectedFactory (com.mapbox.bindgen): how the map stand-ins build results.
package com.mapbox.bindgen;

public final class ExpectedFactory {
    private ExpectedFactory() {
    }

    public static <E, V> Expected<E, V> createValue(V value) { return new Expected<>(null, value); }
    public static <E, V> Expected<E, V> createError(E error) { return new Expected<>(error, null); }
    public static <E> Expected<E, None> createNone() { return new Expected<>(null, None.getInstance()); }
}
