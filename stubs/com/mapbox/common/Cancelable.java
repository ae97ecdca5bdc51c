// Stand-in for Mapbox common's Cancelable (com.mapbox.common): handle returned by subscriptions.
package com.mapbox.common;

public interface Cancelable {
    void cancel();
}
