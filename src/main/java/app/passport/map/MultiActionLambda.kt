/*
 * Supplies one-argument callbacks for the passport map, data management, settings and map setup
 * screens. caseId chooses the body, and first, second and third hold captured values that each
 * case casts. p1 is whatever the caller passes in: a lazy list or grid scope to fill, a
 * DisposableEffectScope, a permission result map, a page index, a style manager, a picked Uri or a
 * callback. Scope cases add items whose content is another lambda class, such as
 * ComposableItemLambda, so rendering is split across these classes. Disposable cases register
 * observers and return a disposable result built from what they registered. Any caseId without its
 * own branch runs the Mapbox map lifecycle setup.
 */
package app.passport.map

import android.Manifest
import android.animation.Animator
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.huawei.hms.maps.MapView
import com.mapbox.bindgen.Value
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxStyleManager
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.MapMarkerViewModel
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataClearViewModel
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataExportViewModel
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataImportViewModel
import com.dalvoro.voyagerevealedandroid.business.passport.viewmodel.PassportViewModel
import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import app.activity.CallbackDisposable
import app.activity.CloudFileItemClickHandler
import app.activity.LifecycleObserverHolder
import app.callbacks.MapViewComponentCallbacks
import app.camera.AnimatorHolder
import app.camera.CameraManager
import app.compat.PermissionCompat
import app.compose.map.MapLifecycleDisposable
import app.layer.LayerNode
import location.LocationPermissions
import app.main.PagerScrollToPageEffectKt
import app.main.compose.PagerScrollToPageEffect
import app.main.compose.applyScreenOrientation
import map.MapCameraParams
import map.MapOptions
import map.MapState
import app.map.ComposeContentLambda
import app.map.huawei.HuaweiMapAdapter
import app.map.huawei.HuaweiMapSetup
import app.settings.screen.PermissionStateItem
import app.settings.screen.PermissionSwitchLocationItem
import app.slots.SlotsBuilder
import model.ExportType
import model.ImportType
import zone.ZoneSelection
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiActionLambda(
    val caseId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            // Adds one grid cell per list element, keyed by FlagGridKey.instance. Each cell shares
            // the same list, zone selection and view model through ComposableItemLambda case 0,
            // which reads the element at its index. An empty list adds no cells.
            0 -> {
                (p1 as LazyGridScope).items(
                    count = (first as List<*>).size,
                    key = FlagGridKey.instance,
                    itemContent = composableLambdaInstance(
                        -1495314175,
                        true,
                        ComposableItemLambda(0, first, (second as ZoneSelection), (third as PassportViewModel)),
                    ) as (@Composable LazyGridItemScope.(Int) -> Unit),
                )
            }
            // Passes second and the observer holder to addObserver, then returns a
            // CallbackDisposable built from the same holder as this effect's result.
            1 -> {
                (p1 as DisposableEffectScope).run {
                    (first as PagerScrollToPageEffectKt).addObserver(
                        (second as androidx.lifecycle.j0_2),
                        (third as LifecycleObserverHolder),
                    )
                    CallbackDisposable(
                        (third as LifecycleObserverHolder),
                        1,
                    )
                }
            }
            2 -> {
                // Only location permission entries count, so other permissions in the same result
                // cannot block recording. If no location entries are present, all on the empty
                // values is true and recording is started.
                val grantResults = (p1 as Map<String, Boolean>).filterKeys {
                    LocationPermissions.permissions.contains(it)
                }
                val allGranted = grantResults.values.all { it }
                // When all are granted, recording starts with the reason permissionState;
                // otherwise the Boolean MutableState is set to true and recording is not started.
                if (allGranted) {
                    (first as RecordViewModel).toggleRecording(true, "permissionState", (second as Context))
                } else {
                    (third as MutableState<Boolean>).value = true
                }
                AppLogger.logDebug("location", "location permission request callback: $allGranted")
                Unit
            }
            3 -> {
                val pow = (p1 as Number).toInt()
                // Scrolls only when the pager is not already on page pow, so a repeat selection
                // launches no coroutine; the screen orientation is applied for pow every time.
                if ((first as PagerState).currentPage != pow) {
                    (second as CoroutineScope).launch(block = PagerScrollToPageEffect((first as PagerState), pow, null))
                }
                applyScreenOrientation(pow, (third as Context))
                Unit
            }
            // Adds items in a fixed order: a location switch, two permission state rows, one more
            // row from API 29, another from API 33, and a final location switch. The list
            // therefore holds 4 items below API 29, 5 on API 29 to 32 and 6 on API 33 and up.
            4 -> {
                val context = (second as Context)
                (p1 as LazyListScope).run {
                    item(
                        content = composableLambdaInstance(
                            -253055072,
                            true,
                            PermissionSwitchLocationItem(0, context, (first as MutableState<Boolean>)),
                        ) as (@Composable LazyItemScope.() -> Unit),
                    )
                    item(
                        content = composableLambdaInstance(-1484705961, true, PermissionStateItem(context, 0))
                            as (@Composable LazyItemScope.() -> Unit),
                    )
                    item(
                        content = composableLambdaInstance(-199643432, true, PermissionStateItem(context, 1))
                            as (@Composable LazyItemScope.() -> Unit),
                    )
                    if (Build.VERSION.SDK_INT >= 29) item(
                        content = composableLambdaInstance(882329467, true, PermissionStateItem(context, 2))
                            as (@Composable LazyItemScope.() -> Unit),
                    )
                    if (Build.VERSION.SDK_INT >= 33) item(
                        content = composableLambdaInstance(-1301857166, true, PermissionStateItem(context, 3))
                            as (@Composable LazyItemScope.() -> Unit),
                    )
                    item(
                        content = composableLambdaInstance(
                            1085419097,
                            true,
                            PermissionSwitchLocationItem(1, context, (third as MutableState<Boolean>)),
                        ) as (@Composable LazyItemScope.() -> Unit),
                    )
                }
            }
            5 -> {
                (p1 as CameraManager).updateCamera(
                    (first as CameraOptions),
                    (second as AnimatorHolder),
                    (third as Animator.AnimatorListener),
                )
            }
            // The value is stored in the node's properties map before the style call, so the map
            // keeps it even when setStyleLayerProperty returns an error. An error only logs a
            // warning, and the debug log is written either way.
            6 -> {
                (p1 as MapboxStyleManager).run {
                    (first as LayerNode).properties[(second as String)] = (third as Value)

                    val error = setStyleLayerProperty((first as LayerNode).layerId, (second as String), (third as Value)).error
                    if (error != null) {
                        MapboxLogger.logW(
                            "LayerNode",
                            "Failed to set ${(second as String)} property as ${(third as Value)} on ${(first as LayerNode).layerName} " +
                                    "layer ${(first as LayerNode).layerId}: $error"
                        )
                    }
                    MapboxLogger.logD(
                        "LayerNode", "[${(first as LayerNode).layerName}] setProperty: property=${(second as String)}, " +
                                "value=${(third as Value)} executed"
                    )
                }
                Unit
            }
            // p1 is the icon choice as an Int; the context and map state come from the captured
            // values.
            7 -> {
                (first as MapMarkerViewModel).changeMarkerIcon(
                    (p1 as Number).toInt(),
                    (second as Context),
                    (third as MapState),
                )
            }
            8 -> {
                // Each call creates a new CoroutineScope on Dispatchers.Main and launches
                // HuaweiMapSetup there, so setup runs on the main thread and invoke returns before
                // it finishes.
                CoroutineScope(Dispatchers.Main).launch(
                    block = HuaweiMapSetup((p1 as MapView), (first as MapCameraParams), (second as HuaweiMapAdapter), (third as MapOptions), null),
                )
                Unit
            }
            // Registers the top, middle and bottom slots in that order and skips any whose
            // captured content is null, so a null second yields only top and bottom.
            9 -> {
                with((p1 as SlotsBuilder)) {
                    (first as Function2<*, *, *>?)?.let {
                        slot(
                            "top",
                            it,
                        )
                    }
                    (second as Function2<*, *, *>?)?.let {
                        slot(
                            "middle",
                            it,
                        )
                    }
                    (third as Function2<*, *, *>?)?.let {
                        slot(
                            "bottom",
                            it,
                        )
                    }
                }
                Unit
            }
            // Adds a single item whose content is ComposeContentLambda case 1, given the Boolean
            // State and both view models.
            10 -> {
                (p1 as LazyListScope).run {
                    item(
                        content = composableLambdaInstance(
                            -1115196445,
                            true,
                            ComposeContentLambda(1, (first as State<Boolean>), (second as DataClearViewModel), (third as RecordViewModel)),
                        ) as (@Composable LazyItemScope.() -> Unit),
                    )
                }
            }
            // Same pattern with ComposeContentLambda case 2, passing the export type, a State and
            // the click handler.
            11 -> {
                (p1 as LazyListScope).run {
                    item(
                        content = composableLambdaInstance(
                            1571009447,
                            true,
                            ComposeContentLambda(2, (first as ExportType), (second as State<*>), (third as CloudFileItemClickHandler)),
                        ) as (@Composable LazyItemScope.() -> Unit),
                    )
                }
            }
            // p1 may be null and is passed on as is; the export type comes from the captured
            // value, not from p1.
            12 -> {
                (first as DataExportViewModel).handleFilePicked((second as Context), (third as ExportType), (p1 as Uri?))
            }
            // p1 must be a List of Uri and is handed to the import handler without checks.
            13 -> {
                (first as DataImportViewModel).handleFilePicked((second as Context), (third as ImportType), (p1 as List<Uri>))
            }
            14 -> {
                // Only below API 29 and without the write storage permission is the callback
                // parked in the MutableState and the permission requested through the handler; on
                // API 29 and above, or when the permission is granted, the callback runs at once.
                // For example, on API 28 with the permission denied, p1 is stored and the request
                // is launched.
                if (Build.VERSION.SDK_INT < 29 && PermissionCompat.checkPermissionCompat((first as Context), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    (second as MutableState<() -> Unit>).value = (p1 as () -> Unit)
                    (third as CloudFileItemClickHandler).launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    (p1 as () -> Unit)()
                }
                Unit
            }
            else -> {
                (p1 as DisposableEffectScope).run {
                    // first must be the Mapbox MapView, not the Huawei MapView imported above. The
                    // same Context receives the component callbacks and goes into the returned
                    // disposable, together with the lifecycle and observer.
                    val mapView = (first as com.mapbox.maps.MapView)
                    // 创建生命周期观察者
                    val observer = androidx.core.view.r_2(mapView, 6)
                    // 创建组件回调
                    val componentCallbacks = MapViewComponentCallbacks(mapView, 1)
                    // 注册适当的生命周期和组件回调
                    val lifecycle = (second as androidx.lifecycle.e0_2)
                    lifecycle.a(observer)
                    (third as Context).registerComponentCallbacks(componentCallbacks)
                    // 返回DisposableEffectResult以清理资源
                    MapLifecycleDisposable(
                        lifecycle,
                        observer,
                        (third as Context),
                        componentCallbacks,
                    )
                }
            }
        }
    }
}
