/*
 * Gives a marker the icon at iconIndex in the view model's list and saves. It then takes the icon
 * bitmap from the cache, or builds it on the IO dispatcher on a miss. Finally it adds the marker
 * to the map as shown.
 */
package app.dashboard.jobs

import android.content.Context
import app.avatar.BitmapCache
import app.avatar.CircleAvatarCoroutine
import com.dalvoro.voyagerevealedandroid.business.dashboard.model.MapMarkerInfo
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.MapMarkerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import map.MapState

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun MarkerIconUpdater(
    info: MapMarkerInfo,
    viewModel: MapMarkerViewModel,
    iconIndex: Int, context: Context, mapState: MapState
) {
    // A null list entry is stored as an empty name.
    info.iconName = viewModel.markerIconList.value[iconIndex] ?: ""
    viewModel.saveToDisk()
    // This re-reads the raw entry, which may be null, for the cache lookup and the build.
    val iconName = viewModel.markerIconList.value[iconIndex]
    info.bitmap = BitmapCache.cache[iconName]
        ?: withContext(Dispatchers.IO) { CircleAvatarCoroutine(context, iconName) }
    mapState.owner.addMarker(info, true)
}
