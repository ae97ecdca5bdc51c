/*
 * Keeps the map markers being edited: an in-memory map from marker id to info, plus state flows
 * for icon choice, selection, count and dialog visibility that the screen observes. Markers are
 * restored from and saved to a JSON preference as one array. Each marker is put on the map by a
 * MarkerInfoLoader or re-iconed by a MarkerIconUpdater, each launched on the main dispatcher and
 * given this view model. Edit mode needs enterMapMarkerEditMode first and quitMapMarkerEditMode
 * last, which restores marker visibility and clears the selection.
 */
package com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.dashboard.jobs.MarkerIconUpdater
import app.dashboard.jobs.MarkerInfoLoader
import app.icons.IconNames
import app.utils.ToastHelper
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.dashboard.model.MapMarkerInfo
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import map.MapState
import app.prefs.UserInfoPreferences
import app.prefs.UserSettingsPreferences
import json.JsonCodec

class MapMarkerViewModel: ViewModel() {
    val markerIconList = MutableStateFlow<List<String>>(IconNames.allIconNames.toList())
    val selectedIconIndex = MutableStateFlow(0)
    /**
     * Empty string means no marker is selected; the remove and quit paths reset it to that.
     */
    val selectedMarkerId = MutableStateFlow("")
    /**
     * Keyed by marker id, so a second marker with a known id is skipped by mergeMarkers rather
     * than stored twice.
     */
    @JvmField
    val markerInfoMap = mutableMapOf<String, MapMarkerInfo>()
    val markerCount = MutableStateFlow(0)

    val showCenterPoint = MutableStateFlow(true)
    val showDeleteAllConfirmDialog = MutableStateFlow(false)



    ///////////////////////////////////////////////////////////////////////////
    // Marker management
    ///////////////////////////////////////////////////////////////////////////

    fun loadFromDisk(context: Context, mapState: MapState) {
        // The return below is non-local, so a missing or empty preference exits with no log; any
        // parse error is caught and logged at info level instead.
        runCatching {
            val json = UserInfoPreferences.mapMarkers ?: ""
            if (json.isEmpty()) return
            val markers = JsonCodec.gson.fromJson(json, Array<MapMarkerInfo>::class.java)
            AppLogger.logDebug("map", "MapMarkerViewModel load from disk. size=${markers.size} | $json")
            // Restored markers are not force-selected, and this method does not write them into
            // markerInfoMap itself.
            markers.forEach { marker ->
                addNewMarker(context, marker, mapState, false)
            }
        }.onFailure {
            AppLogger.logInfo("map", "MapMarkerViewModel load from disk failed: ${it.message}")
        }
    }

    fun saveToDisk() {
        // Any serialization or preference failure is swallowed with no log, leaving the previous
        // saved JSON in place.
        runCatching {
            val json = JsonCodec.gson.toJson(markerInfoMap.values)
            UserInfoPreferences.mapMarkers = json
            AppLogger.logDebug("map", "MapMarkerViewModel save to disk. size=${markerInfoMap.values.size} | ${UserInfoPreferences.mapMarkers}")
        }
    }

    private fun addNewMarker(
        context: Context,
        info: MapMarkerInfo,
        mapState: MapState,
        forceSelect: Boolean,
        showingMarkers: Boolean? = null
    ) {
        // An explicit argument wins, then the user setting, and true when that setting is null.
        val showing = showingMarkers ?: (UserSettingsPreferences.showingMarkers.value ?: true)
        // Launch returns at once, so callers continue before the loader has run.
        CoroutineScope(Dispatchers.Main).launch {
            MarkerInfoLoader(
                info = info,
                context = context,
                mapState = mapState,
                showingMarkers = showing,
                viewModel = this@MapMarkerViewModel,
                forceSelect = forceSelect
            )
        }
    }

    fun mergeMarkers(context: Context, mapState: MapState, newMarkers: List<MapMarkerInfo>) {
        for (marker in newMarkers) {
            // Stop merging once 100 markers are stored
            if (markerInfoMap.size >= 100) break
            if (!markerInfoMap.containsKey(marker.id)) {
                // Kept at once, so the save below stores it before its loader puts it on the map.
                markerInfoMap[marker.id] = marker
                addNewMarker(context, marker, mapState, false)
            }
        }
        // Runs even when every marker was a duplicate or the cap was already reached.
        saveToDisk()
    }

    fun handleMapMoved() {
        showCenterPoint.value = true
    }

    fun handleMarkerClick(mapState: MapState) {
        // The id comes from the map's own selection, so this runs after the map has recorded the
        // tapped marker.
        val selectedMarkerId = mapState.selectedMarker.value.first
        // Tapping the marker that is already selected does nothing, not even a camera move.
        if (this.selectedMarkerId.value == selectedMarkerId) return
        val oldMarkerId = this.selectedMarkerId.value
        // On the first selection the old id is the empty string.
        mapState.owner.setMarkerSelected(oldMarkerId, false)
        this.selectedMarkerId.value = selectedMarkerId
        mapState.owner.setMarkerSelected(this.selectedMarkerId.value, true)
        markerInfoMap[selectedMarkerId]?.let { mapState.owner.animateCamera(it.position) }

        val currentIconList = markerIconList.value
        val iconIndex = currentIconList.indexOf(markerInfoMap[selectedMarkerId]?.iconName)
        // An icon name missing from the list leaves the previous icon index in place.
        if (iconIndex != -1) {
            selectedIconIndex.value = iconIndex
        }
    }

    fun addMarkerAtCurrentCenter(context: Context, mapState: MapState) {
        // Assumes selectedIconIndex is within the icon list; the list starts with every icon name
        // and the index with 0.
        val iconName = markerIconList.value[selectedIconIndex.value]
        // Forced to select and show, so the new marker is visible even when the user setting hides
        // markers.
        addNewMarker(context, MapMarkerInfo(position = mapState.center2, iconName = iconName), mapState, true, true)
        // Stays hidden until handleMapMoved or quitting edit mode sets it back.
        showCenterPoint.value = false
    }

    fun removeSelectedMarker(mapState: MapState) {
        val markerId = selectedMarkerId.value
        // With no selection the id is empty, so the removal and save below change nothing in the
        // stored data.
        selectedMarkerId.value = ""
        markerInfoMap.remove(markerId)
        markerCount.value = markerInfoMap.size

        saveToDisk()
        mapState.owner.removeMarker(markerId)
    }

    fun changeMarkerIcon(index: Int, context: Context, mapState: MapState) {
        // Stored even when no marker is selected; the updater only runs for a selected marker.
        selectedIconIndex.value = index
        markerInfoMap[selectedMarkerId.value]?.let {
            CoroutineScope(Dispatchers.Main).launch {
                MarkerIconUpdater(info = it, context = context, mapState = mapState, iconIndex = index, viewModel = this@MapMarkerViewModel)
            }
        }
    }

    fun enterMapMarkerEditMode(mapState: MapState) {
        mapState.owner.setMarkersVisible(true)
    }

    fun quitMapMarkerEditMode(mapState: MapState) {
        mapState.owner.setMarkerSelected(selectedMarkerId.value, false)
        // Falls back to visible when the setting is null, matching addNewMarker.
        mapState.owner.setMarkersVisible(UserSettingsPreferences.showingMarkers.value ?: true)

        selectedIconIndex.value = 0
        selectedMarkerId.value = ""
        showCenterPoint.value = true
    }

    fun showDeleteAllConfirmDialog() {
        showDeleteAllConfirmDialog.value = true
    }

    fun dismissDeleteAllConfirmDialog() {
        showDeleteAllConfirmDialog.value = false
    }

    fun doDeleteAllMarkers(mapState: MapState) {
        showDeleteAllConfirmDialog.value = false
        selectedMarkerId.value = ""
        // Map markers are removed before the clear, since the ids are read from markerInfoMap.
        for (marker in markerInfoMap.values) {
            mapState.owner.removeMarker(marker.id)
        }
        markerInfoMap.clear()
        markerCount.value = markerInfoMap.size
        saveToDisk()
        ToastHelper.showToast(R.string.map_marker_delete_all_toast)
    }
}
