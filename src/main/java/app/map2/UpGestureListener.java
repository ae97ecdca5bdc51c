package app.map2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Gesture listener that dispatches onUp callbacks to the owner's action listeners.
 */
public final class UpGestureListener extends GestureListenerAdapter {

    public final TencentOverlayMap owner;

    public UpGestureListener(TencentOverlayMap owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onUp(float x, float y) {
        // Every registered callback runs in list order; the touch-up is still reported as not
        // handled.
        for (Function0 callback : owner.actionListeners) {
            callback.invoke();
        }
        return false;
    }
}
