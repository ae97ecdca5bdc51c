/*
 * Releases two registrations when a Compose disposable effect ends. It holds the lifecycle,
 * observer, context and component-callbacks listener, and dispose hands the observer back to the
 * lifecycle and removes the callbacks from the context.
 */
package app.compose.map;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.core.view.r_2;
import androidx.lifecycle.e0_2;

import map.lifecycle.ComponentCallbacksListener;

public final class MapLifecycleDisposable implements DisposableEffectResult {
    public final e0_2 lifecycle;
    public final r_2 observer;
    public final Context context;
    public final ComponentCallbacksListener callbacks;

    public MapLifecycleDisposable(e0_2 lifecycle, r_2 observer, Context context, ComponentCallbacksListener callbacks) {
        this.lifecycle = lifecycle;
        this.observer = observer;
        this.context = context;
        this.callbacks = callbacks;
    }

    @Override
    public final void dispose() {
        this.lifecycle.b(this.observer);
        // Without this call the context keeps a reference to the callbacks listener after the
        // effect is disposed.
        this.context.unregisterComponentCallbacks(this.callbacks);
    }
}
