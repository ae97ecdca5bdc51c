/*
 * Wraps one composable call behind a two-argument function so it can be passed where Compose
 * expects a lambda taking a Composer and an Int. The stored kind picks which composable to call,
 * and the stored first and second values become its two leading arguments. Every branch casts
 * first and second to the types that composable needs, builds a changed mask from the stored
 * flags, hands over the Composer received as the first argument, and returns Unit. The caller must
 * pair each kind with values of matching types; a mismatch surfaces as a cast exception only when
 * invoke runs, not at construction.
 */
package app.passport.map

import app.attribution.ActionRunnable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.annotation.AnnotationHolder
import backup.BackupExporter
import app.badge.view.NewBadgeTipsView
import app.badge.view.ShowBadgeDialogReference
import badge.badgeDetailDialog
import app.badge.ui.BadgeViewModelAction
import gestures.MapCameraState
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxMap
import com.dalvoro.voyagerevealedandroid.business.badge.model.BadgeInfo
import com.dalvoro.voyagerevealedandroid.preference.PreferenceActionLambda
import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import app.ui.compose.CommonTopAppBar
import app.ui.compose.CommonWebviewScreen
import guide.DashboardItemView
import dashboardstate.DashboardState
import app.dataimport.TileSession
import app.datamanagement.ui.CloudBackupFileListAction
import datamanagement.CloudSingleFileOperationView
import app.datamanagement.ui.DataImportScreen
import datamanagement.SnapshotDataPreviewContent
import gps.GpsStateViewStatic
import app.gps.LevelInfoView
import gps.PopupContentView
import guide.UserGuideEntryView
import importmodel.ImportType
import kotlin.jvm.internal.Lambda
import level.passportInfoLevelView
import app.compose.lights.LightsState
import app.dashboard.view.ListContent
import location.GpsState
import location.LocationPoint
import mapcontent.MapContent
import app.map.MapInitCoroutine
import maplayer.FileUtils
import maps.lights.MapboxLightDefault
import maps.lights.MapboxLightNoOp
import monthlyreport.regionGroupView
import app.settings.widget.SettingsListViews
import app.util.AppUtils
import app.settings.screen.WifiPowerSavingSettingsScreen
import zone.ZoneSelection

/**
 * Holds the inputs for one call: flags is the changed mask to forward, first and second are the
 * composable's arguments, and kind chooses the branch; a Lambda arity of 2 matches the two
 * parameters of invoke.
 */
class ComposableSlotLambda(
    val flags: Int,
    val first: Any?,
    val kind: Int,
    val second: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Builds the data-import slot with kind fixed at 20, storing the source string in first and
     * the import type in second.
     */
    constructor(
        importType: ImportType,
        source: String,
        flags: Int
    ) : this(flags, source, 20, importType)

    /**
     * p1 must be the current Composer and p2 a Number; the mask forwarded to each composable is
     * built from the stored flags rather than from p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        val unit: Unit
        when (kind) {
            0 -> {
                // ORing in 1 turns bit 0 of the mask on before the Compose runtime's
                // updateChangedFlags processes it; for example, stored flags 6 become 7 before
                // that call.
                val changedFlags = updateChangedFlags(flags or 1)
                // Kind 0 is one cell of the flag grid: first is the country code and second the
                // CityClickHandler built in PassportMapFlagListView.
                val handler = second as CityClickHandler
                SingleRegionCountView(
                    first as String,
                    handler,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            1 -> {
                val changedFlags = updateChangedFlags(flags or 1)
                // Both casts are non-nullable, so a null in either slot throws instead of reaching
                // the top bar.
                CommonTopAppBar(
                    first as String,
                    second as Modifier,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            2 -> {
                val changedFlags = updateChangedFlags(flags or 1)
                // Both slots must hold Strings here; a null in either fails the non-nullable cast.
                CommonWebviewScreen(
                    first as String,
                    second as String,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            3 -> {
                val changedFlags = updateChangedFlags(flags or 1)
                // UserGuideEntryView takes the mask first and the callback last, so its argument
                // order differs from most branches; first holds a no-argument function and second
                // the Modifier.
                UserGuideEntryView(
                    changedFlags,
                    composer,
                    second as Modifier,
                    first as Function0<Unit>
                )
                unit = Unit
            }

            4 -> {
                val changedFlags = updateChangedFlags(flags or 1)
                GpsStateViewStatic(
                    first as GpsState,
                    second as Function0<Unit>,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            5 -> {
                val changedFlags = updateChangedFlags(flags or 1)
                PopupContentView(
                    first as LocationPoint,
                    second as GpsState,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            6 -> {
                val changedFlags = updateChangedFlags(flags or 1)
                // second must already be a ComposableLambda, which is passed to the popup
                // container together with the no-argument function in first.
                LevelInfoView.popupViewContainer(
                    first as Function0<Unit>,
                    second as ComposableLambda,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            7 -> {
                val changedFlags = updateChangedFlags(flags or 1)
                DashboardItemView.showDashboardItem(
                    first as DashboardState,
                    second as Function0<Unit>,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            8 -> {
                val changedFlags = updateChangedFlags(flags or 1)
                // first is cast as nullable, so a null String reaches addWifiActionView unchanged.
                WifiPowerSavingSettingsScreen.addWifiActionView(
                    first as String?,
                    second as Function0<Unit>,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            9 -> {
                val changedFlags = updateChangedFlags(flags or 1)
                badgeDetailDialog(
                    first as BadgeInfo,
                    second as BadgeViewModelAction,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            10 -> {
                val changedFlags = updateChangedFlags(flags or 1)
                NewBadgeTipsView.ShowNewBadgeTipItem(
                    first as BadgeInfo,
                    second as ShowBadgeDialogReference,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            11 -> {
                val changedFlags = updateChangedFlags(flags or 1)
                // The cast to List<*> checks only that first is a list or null; its element type
                // is not checked here.
                SettingsListViews.SettingsListView(
                    first as List<*>?,
                    second as Modifier,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            12 -> {
                // Kinds 12, 13, 14, 16, 17, 22, 23 and 24 forward flags or 1 directly, without
                // updateChangedFlags; for stored flags 4, the callee receives 5.
                val changedFlags = flags or 1
                FileUtils.layerContent(
                    first as LayerPosition?,
                    second as Function2<Composer, Int, Unit>,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            13 -> {
                val changedFlags = flags or 1
                // second must be a function of a Composer and an Int; first may be null.
                MapContent.showContent(
                    first as String?,
                    second as Function2<Composer, Int, Unit>,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            14 -> {
                // Kinds 14, 16 and 17 call bindToMap on the object held in first, passing a
                // possibly null MapboxMap from second; each kind needs first to be exactly its own
                // light type.
                val changedFlags = flags or 1
                (first as LightsState).bindToMap(
                    second as MapboxMap?,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            15 -> {
                val changedFlags = updateChangedFlags(flags or 1)
                // Both arguments are nullable here, so either slot may be empty without failing
                // the cast.
                ListContent.contentView(
                    first as AutoScalingTextContent?,
                    second as ActionRunnable?,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            16 -> {
                val changedFlags = flags or 1
                (first as MapboxLightDefault).bindToMap(
                    second as MapboxMap?,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            17 -> {
                val changedFlags = flags or 1
                (first as MapboxLightNoOp).bindToMap(
                    second as MapboxMap?,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            18 -> {
                val changedFlags = updateChangedFlags(flags or 1)
                // second must be an ArrayList specifically; another List implementation fails the
                // cast, though null is accepted.
                regionGroupView(
                    first as String?,
                    second as ArrayList<*>?,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            19 -> {
                val changedFlags = updateChangedFlags(flags or 1)
                CloudSingleFileOperationView(
                    first as ActionRunnable?,
                    second as CloudBackupFileListAction?,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            20 -> {
                val changedFlags = updateChangedFlags(flags or 1)
                // The arguments are swapped relative to storage: second, the import type, goes
                // first and first, the source string, goes second, matching the layout the
                // secondary constructor produces.
                DataImportScreen(
                    second as ImportType?,
                    first as String?,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            21 -> {
                val changedFlags = updateChangedFlags(flags or 1)
                SnapshotDataPreviewContent(
                    first as TileSession?,
                    second as ImportType?,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            22 -> {
                val changedFlags = flags or 1
                val preferenceAction = second as PreferenceActionLambda
                // Kinds 22 and 23 require first to be Unit itself, so any other value, including
                // null, fails the cast; the work is supplied through the object in second.
                AppUtils.DisposableMapEffect(
                    first as Unit,
                    preferenceAction,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            23 -> {
                val changedFlags = flags or 1
                val mapInit = second as MapInitCoroutine
                BackupExporter.initMapView(
                    first as Unit,
                    mapInit,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            24 -> {
                val changedFlags = flags or 1
                // Both the camera state and the annotation holder may be null.
                MapContent.bindAnnotation(
                    first as MapCameraState?,
                    second as AnnotationHolder?,
                    composer,
                    changedFlags
                )
                unit = Unit
            }

            else -> {
                // Any kind outside 0 to 24, including negative values, lands here and renders the
                // level view with a nullable zone selection and region info.
                val changedFlags = updateChangedFlags(flags or 1)
                passportInfoLevelView(
                    first as ZoneSelection?,
                    second as RegionInfo?,
                    composer,
                    changedFlags
                )
                unit = Unit
            }
        }
        // The result is Unit whichever branch ran; a failed cast throws before this line is
        // reached.
        return unit
    }

}
