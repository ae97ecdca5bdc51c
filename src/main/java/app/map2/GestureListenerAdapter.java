/*
 * Adapts the SDK's gesture listener so that onUp is the only callback left open: every other
 * callback here is final, so a subclass can't override it. The boolean callbacks return false and
 * the map-stable callbacks do nothing. UpGestureListener relies on this shape and supplies only
 * onUp.
 */
package app.map2;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

/**
 * Empty adapter for TencentMapGestureListener.
 * Subclasses implement onUp; all other callbacks are no-ops.
 */
public abstract class GestureListenerAdapter implements TencentMapGestureListener {

    /**
     * The return value is the same false for any coordinates or status passed in.
     */
    @Override public final boolean onDown(float x, float y) { return false; }
    @Override public final boolean onSingleTap(float x, float y) { return false; }
    @Override public final boolean onDoubleTap(float x, float y) { return false; }
    @Override public final boolean onScroll(float x, float y) { return false; }
    @Override public final boolean onFling(float x, float y) { return false; }
    @Override public final boolean onTwoFingerMoveAgainst(TencentMapGestureListener.TwoFingerMoveAgainstStatus status, CameraPosition position) { return false; }
    @Override public final boolean onLongPress(float x, float y) { return false; }
    @Override public final void onMapStable() { /* intentionally empty */ }
    @Override public final void onMapStableBy(CameraPosition.Trigger trigger) { /* intentionally empty */ }
}
