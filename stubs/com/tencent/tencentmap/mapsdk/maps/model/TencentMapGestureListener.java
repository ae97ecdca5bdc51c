// Stand-in for Tencent Map SDK's TencentMapGestureListener (com.tencent.tencentmap.mapsdk.maps.model).
package com.tencent.tencentmap.mapsdk.maps.model;

public interface TencentMapGestureListener {
    boolean onDoubleTap(float x, float y);

    boolean onSingleTap(float x, float y);

    boolean onFling(float velocityX, float velocityY);

    boolean onScroll(float distanceX, float distanceY);

    boolean onLongPress(float x, float y);

    boolean onDown(float x, float y);

    boolean onUp(float x, float y);

    boolean onTwoFingerMoveAgainst(TwoFingerMoveAgainstStatus status, CameraPosition position);

    void onMapStable();

    void onMapStableBy(CameraPosition.Trigger trigger);

    /** Direction of a two-finger tilt (the app only names the type). */
    enum TwoFingerMoveAgainstStatus { }
}
