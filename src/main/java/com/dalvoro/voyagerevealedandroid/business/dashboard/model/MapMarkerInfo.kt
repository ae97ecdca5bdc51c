/*
 * Describes a map marker by position and icon name, with a default id from
 * Utils.randomAlphanumeric(16) and a transient bitmap.
 */
package com.dalvoro.voyagerevealedandroid.business.dashboard.model

import android.graphics.Bitmap
import app.utils.Utils

data class MapMarkerInfo(
    val id: String = Utils.randomAlphanumeric(16),
    val position: DoubleArray,
    var iconName: String,
    @Transient
    var bitmap: Bitmap? = null
)
