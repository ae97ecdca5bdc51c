/*
 * Holds the track and item dimensions, shapes and a color packed in a Long, all read-only after
 * construction.
 */
package app.ui.compose

import androidx.compose.foundation.shape.RoundedCornerShape

class TrackItemStyle(
    val trackShape: RoundedCornerShape,
    val trackWidth: Float,
    val trackHeight: Float,
    val itemWidth: Float,
    val itemHeight: Float,
    val itemShape: RoundedCornerShape,
    val color: Long,

    )
