/*
 * Ties a MapView to an AndroidX lifecycle. Start and stop events are forwarded to the map. The
 * destroy event destroys the map and then detaches every hook set up for it on the host: this
 * observer, the host's own observer, a view attach listener and component callbacks.
 */
package map.lifecycle;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.mapbox.maps.MapView;

public final class MapLifecycleObserver implements LifecycleObserver {
    public final LifecycleHost owner;
    public final MapView hostView;
    public final ComponentCallbacksListener componentCallbacks;
    public final MapView mapView;

    public MapLifecycleObserver(MapView mapView, LifecycleHost ownerVar, MapView mapView2, ComponentCallbacksListener componentCallbacksListener) {
        this.mapView = mapView;
        this.owner = ownerVar;
        this.hostView = mapView2;
        this.componentCallbacks = componentCallbacksListener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.mapView.onDestroy();
        LifecycleHost owner = this.owner;
        // Removing itself from the owner's registry means this observer gets no further lifecycle
        // events.
        owner.registry.removeObserver(this);
        LifecycleOwner lifecycleOwner = owner.hostOwner;
        // The host owner and its lifecycle may each be null, so both are checked before the host
        // observer is removed.
        if (lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(owner.hostObserver);
            }
        }
        // viewRef may no longer hold a view, so the attach listener is removed only when one is
        // returned.
        View view = (View) owner.viewRef.get();
        if (view != null) {
            view.removeOnAttachStateChangeListener(owner.attachListener);
        }
        // Component callbacks are unregistered through hostView's context, not through mapView's.
        this.hostView.getContext().unregisterComponentCallbacks(this.componentCallbacks);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        this.mapView.onStart();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        this.mapView.onStop();
    }
}
