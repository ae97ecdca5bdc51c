// Stand-in for Huawei Maps' com.huawei.hms.maps.model.animation.ScaleAnimation (not served here):
// a marker scale from one factor to another.
package com.huawei.hms.maps.model.animation;

public class ScaleAnimation extends Animation {
    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }
}
