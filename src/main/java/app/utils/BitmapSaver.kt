/*
 * Writes the bitmap as quality-90 JPEG to the URI through the resolver and closes the stream;
 * returns false when no stream opens.
 */
package app.utils

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri

class BitmapSaver(private val resolver: ContentResolver, private val uri: Uri, private val bitmap: Bitmap) {
    suspend operator fun invoke() = resolver.openOutputStream(uri)?.use {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
    } ?: false
}
