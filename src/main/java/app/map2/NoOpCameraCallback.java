package app.map2;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

/**
 * No-op camera animation callback.
 */
public final class NoOpCameraCallback implements TencentMap.CancelableCallback {

    /**
     * Both callbacks ignore the outcome, so a finished or cancelled animation triggers nothing.
     */
    @Override public final void onFinish() { /* intentionally empty */ }

    @Override public final void onCancel() { /* intentionally empty */ }
}
