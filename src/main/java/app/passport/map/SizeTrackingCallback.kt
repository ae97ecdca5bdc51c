/*
 * Layout callback that copies the measured width and height in pixels from the given
 * LayoutCoordinates into two MutableIntState holders, so composables reading them see the new
 * size.
 */
package app.passport.map

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * 记录布局尺寸到宽高状态
 */
class SizeTrackingCallback(
    private val widthState: MutableIntState,     // 宽度
    private val heightState: MutableIntState,    // 高度
    private val type: Int
     ) : (LayoutCoordinates) -> Unit{
        override fun invoke(coordinates: LayoutCoordinates) {
            if (type == 0) {
                widthState.intValue = coordinates.size.width
                heightState.intValue = coordinates.size.height
            } else {
                widthState.intValue = coordinates.size.width
                heightState.intValue = coordinates.size.height
            }
        }
    }
