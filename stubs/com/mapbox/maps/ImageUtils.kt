// Stand-in for Mapbox Maps' Bitmap.toMapboxImage() extension (com.mapbox.maps): copies the bitmap's pixels.
package com.mapbox.maps

import android.graphics.Bitmap
import java.nio.ByteBuffer

fun Bitmap.toMapboxImage(): Image {
    val buffer = ByteBuffer.allocate(byteCount)
    copyPixelsToBuffer(buffer)
    return Image(width, height, buffer.array())
}
