/*
 * Adds one marker when invoked, either to the Baidu map or to the Tencent map reached through the
 * applier, and returns an object wrapping the created marker. On Baidu, the marker is a
 * non-clickable, non-flat overlay; on Tencent, its info window is off. Both kinds are
 * non-draggable, drawn at z-index 50, rotated by rotation and anchored by anchor. center must be
 * the LatLng class of the chosen SDK, or the cast throws ClassCastException. When the applier, its
 * view or its map is null, the call throws IllegalStateException and nothing is added.
 */
package app.map.compose

import android.graphics.Bitmap
import android.os.Parcelable
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory as TencentBitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng as TencentLatLng
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions as TencentMarkerOptions
import map.MapNodeApplier
import maplayer.MarkerAnchor
import app.map2.MarkerRemover

class MarkerAddAction(
    private val applier: MapNodeApplier?,
    private val center: Parcelable,
    private val icon: Bitmap,
    private val rotation: Double,
    private val anchor: MarkerAnchor,
    private val kind: Int
) : () -> Any {
    // kind 0 adds the marker to the Baidu map, any other value to the Tencent map.
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Any null in this chain makes obj null, which is then turned into the exception
                // below.
                val obj = applier?.baiduMapView?.map?.let {
                    it.addOverlay(
                        MarkerOptions().apply {
                            position(center as LatLng)
                            icon(BitmapDescriptorFactory.fromBitmap(this@MarkerAddAction.icon))
                            flat(false)
                            rotate(this@MarkerAddAction.rotation.toFloat())
                            draggable(false)
                            clickable(false)
                            zIndex(50)
                            when (this@MarkerAddAction.anchor) {
                                // Anchor values are fractions of the icon size: (0.5, 1.0) puts
                                // the icon's bottom centre on the position and (0.5, 0.0) its top
                                // centre. Any other anchor value keeps the SDK default.
                                MarkerAnchor.CENTER -> anchor(0.5f, 0.5f)
                                MarkerAnchor.TOP -> anchor(0.5f, 0.0f)
                                MarkerAnchor.BOTTOM -> anchor(0.5f, 1.0f)
                                else -> {}
                            }
                        }
                    )
                }
                // addOverlay is typed as a general overlay, so both a null result and a non-Marker
                // result raise the same exception.
                val marker = obj as? Marker
                    ?: throw IllegalStateException("Error adding circle")
                return AreaPopupRecompose(marker)
            }

            else -> {
                val obj = applier?.mapView?.map?.let {
                    it.addMarker(
                        TencentMarkerOptions(center as TencentLatLng).apply {
                            icon(TencentBitmapDescriptorFactory.fromBitmap(this@MarkerAddAction.icon))
                            infoWindowEnable(false)
                            rotation(this@MarkerAddAction.rotation.toFloat())
                            draggable(false)
                            zIndex(50f)
                            when (this@MarkerAddAction.anchor) {
                                MarkerAnchor.CENTER -> anchor(0.5f, 0.5f)
                                MarkerAnchor.TOP -> anchor(0.5f, 0.0f)
                                MarkerAnchor.BOTTOM -> anchor(0.5f, 1.0f)
                                else -> {}
                            }
                        }
                    )
                }
                // checkNotNull throws IllegalStateException with this message when the chain above
                // yielded null.
                checkNotNull(obj) { "Error adding circle" }
                return MarkerRemover(obj)
            }
        }
    }
}
