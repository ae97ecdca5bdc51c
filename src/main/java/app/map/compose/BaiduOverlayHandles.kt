/*
 * Wraps each Baidu overlay type in an OverlayHandle, so callers can remove any overlay the same
 * way. Each remove() passes the call on to the overlay object it holds.
 */
package app.map.compose

import com.baidu.mapapi.map.Circle
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Polygon
import com.baidu.mapapi.map.Polyline
import map.OverlayHandle

/* Baidu overlays a map composition added; the Tencent ones are CircleRemover, MarkerRemover, ... */

class AreaPopupContent(val circle: Circle) : OverlayHandle {
    override fun remove() = circle.remove()
}

class AreaPopupRecompose(val marker: Marker) : OverlayHandle {
    override fun remove() = marker.remove()
}

class AreaRecompose(val polygon: Polygon) : OverlayHandle {
    override fun remove() = polygon.remove()
}

/**
 * Polylines get the same wrapper as the shapes above.
 */
class BaiduPolylineWrapper(val polyline: Polyline) : OverlayHandle {
    override fun remove() = polyline.remove()
}
