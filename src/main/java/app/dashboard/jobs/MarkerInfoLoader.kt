/*
 * Puts a marker on the map and records it in the view model by id, first filling in a missing
 * bitmap from the cache or by building it on the IO dispatcher. When forceSelect is set, the
 * previous selection is cleared, this marker becomes selected, and the markers are saved.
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
internal suspend inline fun MarkerInfoLoader(
    info: MapMarkerInfo,
    context: Context,
    mapState: MapState,
    showingMarkers: Boolean,
    viewModel: MapMarkerViewModel,
    forceSelect: Boolean,
) {
    // A bitmap already on the marker is kept as is.
    if (info.bitmap == null) {
        val iconName = info.iconName
        val bitmap = BitmapCache.cache[iconName] ?: withContext(Dispatchers.IO) {
            CircleAvatarCoroutine(
                context,
                iconName
            )
        }
        info.bitmap = bitmap
    }
    mapState.owner.addMarker(info, showingMarkers)
    // A force-selected marker (one just placed) takes over the selection.
    if (forceSelect) {
        // This must run before selectedMarkerId is overwritten, or the old marker would stay
        // highlighted.
        mapState.owner.setMarkerSelected(viewModel.selectedMarkerId.value, false)
        viewModel.selectedMarkerId.value = info.id
        mapState.owner.setMarkerSelected(info.id, true)
    }
    viewModel.markerInfoMap[info.id] = info
    // The count follows the map's size, so re-adding an existing id leaves it unchanged.
    viewModel.markerCount.value = viewModel.markerInfoMap.size
    // Markers restored from disk are not written back; a placed one is saved at once.
    if (forceSelect) viewModel.saveToDisk()

}
