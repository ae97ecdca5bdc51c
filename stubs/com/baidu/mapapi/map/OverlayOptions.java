// Stand-in for Baidu Map SDK's OverlayOptions (com.baidu.mapapi.map): builds one Overlay for BaiduMap.addOverlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
