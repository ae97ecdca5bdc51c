// Stand-in for Baidu Map SDK's Stroke (com.baidu.mapapi.map): outline width and color.
package com.baidu.mapapi.map;

public final class Stroke {
    public final int strokeWidth;
    public final int color;

    public Stroke(int width, int color) {
        this.strokeWidth = width;
        this.color = color;
    }
}
