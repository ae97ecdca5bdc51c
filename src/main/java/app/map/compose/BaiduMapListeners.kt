package app.map.compose

import android.view.MotionEvent
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng

/* Baidu map touches and clicks, handed to the controller's listeners as the Tencent map's are. */

/** Each touch on the map is a gesture. */
class MarkerTouchListener(private val controller: BaiduMapController) : BaiduMap.OnMapTouchListener {
    override fun onTouch(event: MotionEvent) {
        for (listener in controller.actionListeners) listener.invoke()
    }
}

/** A click on a marker added by addMarker reports its id; other markers are not handled. */
class MarkerClickListener(private val controller: BaiduMapController) : BaiduMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker): Boolean {
        val markerId = controller.markerIds[marker] ?: return false
        for (listener in controller.stateListeners) listener.invoke(markerId)
        return true
    }
}

/** A click on the map itself reports an empty id. */
class MapClickListener(private val controller: BaiduMapController) : BaiduMap.OnMapClickListener {
    override fun onMapClick(point: LatLng) {
        for (listener in controller.stateListeners) listener.invoke("")
    }
}
