// Stand-in for Mapbox bindgen's Expected<E, V> (com.mapbox.bindgen): the result of a map call; the app reads
// none, so it holds nothing.
package com.mapbox.bindgen;

public final class Expected<E, V> {
    public interface Action<T> {
        void run(T value);
    }

    Expected() {
    }
}
