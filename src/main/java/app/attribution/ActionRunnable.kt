/*
 * Bundles many small deferred actions into one Function0. The variant chosen at construction
 * selects a branch, and target and argument are cast to whatever that branch needs. Most branches
 * run a side effect and return Unit, but variant 12 returns a TelemetryEvent and variant 19
 * returns a SourceBuilder. Some branches chain into others: variant 4 applies incoming HTTP/2 peer
 * settings and queues a variant 2 instance to notify the connection listener, and variant 14 posts
 * one variant 15 instance per animator onto the animator thread. Variants 16 to 18, and any value
 * outside 0 to 25, fall into the last branch, which expects a ValueAnimator.
 */
package app.attribution

import android.animation.ValueAnimator
import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.settings.widget.SelectItemAction
import animator.CameraAnimator
import backup.BackupFile
import backup.BackupRecord
import camera.CameraManager
import app.backup.CloudBackup
import com.google.accompanist.permissions.MultiplePermissionsState
import com.mapbox.common.location.DeviceLocationProvider
import com.mapbox.geojson.Feature
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.module.MapTelemetry
import com.mapbox.maps.threading.AnimationThreadController
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.CloudBackupFileListViewModel
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataClearViewModel
import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel
import com.dalvoro.voyagerevealedandroid.manager.CrashReporterInitializer
import app.extensions.findActivity
import concurrent.TaskRunner
import geo.GeoUtils
import holder.MapHolder
import http2.ConnectionReader
import app.http2.source.ErrorCode
import app.http2.source.Http2Connection
import app.http2.source.Http2Settings
import app.http2.source.Http2Stream
import app.config2.IndicatorAnimator
import kotlin.jvm.internal.j0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import launcher.ShareLauncher
import location.map.GeometryHolder
import location.LocationUpdateObserver
import location.map.ScopeHolder
import mapsource.SourceBuilder
import membership.MembershipState
import location.OrientationManager
import platform.Platform
import app.prefs.UserSettingsPreferences
import app.settings.screen.FogRange
import sourcedata.FeatureWrapper
import telemetry.TelemetryEvent
import tools.BackupExporter
import app.utils.ButtonAction
import app.utils.ToastHelper
import java.io.IOException

@Suppress("UNCHECKED_CAST")
class ActionRunnable(
    @JvmField val variant: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Function0<Any?> {
    /**
     * Casts are unchecked, so a target or argument of the wrong type for its variant throws
     * ClassCastException when the action runs, not when it is constructed.
     */
    override fun invoke(): Any? {
        when (this.variant) {
            0 -> {
                val viewModel = this.target as AttributionScope
                // Reads a string resource through the map view's context and hands it to
                // AttributionScope.openUrl. The dialog flag in argument is cleared only after the
                // open call returns.
                val openMapboxAnalytics: String = viewModel.mapView.context.getString(2131755556)
                AttributionScope.openUrl(viewModel, openMapboxAnalytics)
                (this.argument as MutableState<Boolean>).value = false
            }
            // Passes ButtonAction.TICK to the target callback before running the argument action,
            // so the tick always comes first.
            1 -> {
                (this.target as Function1<Any?, Any?>).invoke(ButtonAction.TICK)
                (this.argument as Function0<Any?>).invoke()
            }
            2 -> {
                val holder = this.target as Http2Connection
                // Runs on the settings listener queue after variant 4 has stored the merged
                // settings in the holder passed as argument. Reading it here gives the listener
                // the same settings object that was acknowledged.
                holder.listener.onSettings(holder, (this.argument as j0_2).d as Http2Settings)
            }
            3 -> {
                val sender = this.target as Http2Connection
                val receiver = this.argument as Http2Stream
                try {
                    // Only IOException from the listener is handled. It is logged at level 4 with
                    // the connection name, and the stream is then closed with PROTOCOL_ERROR. Any
                    // other exception propagates to the caller.
                    sender.listener.onStream(receiver)
                } catch (e: IOException) {
                    Platform.log(4, "Http2Connection.Listener failure for " + sender.connectionName, e)
                    try {
                        // A second IOException thrown while closing the stream is dropped, so the
                        // listener failure is the only one logged.
                        receiver.close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (e2: IOException) {
                        // ignore
                    }
                }
            }
            4 -> {
                val otherSettings = this.target as ConnectionReader
                val peerSettings = this.argument as Http2Settings
                // The merged settings are parked in this holder so that the queued variant 2 task
                // and the ack below both read the same object.
                val oldSettings = j0_2(0)
                val outerType = otherSettings.connection
                val delta: Long
                var streamsCopy: Array<Http2Stream>? = null
                // Locks are taken writer first, then connection, so no frame is written while
                // peerSettings is being replaced. The ack is sent while the writer lock is still
                // held.
                synchronized(outerType.writer) {
                    synchronized(outerType) {
                        val updatedSettings: Http2Settings = outerType.peerSettings
                        val tempSettings = Http2Settings()
                        // Starts from a copy of the current peer settings and overlays the
                        // incoming ones, so values the peer did not resend keep their earlier
                        // setting.
                        tempSettings.merge(updatedSettings)
                        tempSettings.merge(peerSettings)
                        oldSettings.d = tempSettings
                        // Example: a window size going from 65535 to 131072 gives a delta of
                        // 65537. A shrinking window gives a negative delta, which is added the
                        // same way below.
                        delta = tempSettings.windowSize().toLong() - updatedSettings.windowSize()
                        // The stream snapshot is taken under the connection lock, and only when
                        // there is something to adjust, so it can be walked after the lock is
                        // released.
                        if (delta != 0L && !outerType.streams.isEmpty()) {
                            streamsCopy = outerType.streams.values.toTypedArray()
                        }
                        outerType.peerSettings = oldSettings.d as Http2Settings
                        // The listener notification is queued with no delay rather than called
                        // here, so listener code never runs while these locks are held.
                        TaskRunner.execute(outerType.settingsListenerQueue, outerType.connectionName + " onSettings", 0L, ActionRunnable(2, outerType, oldSettings), 6)
                    }
                    try {
                        outerType.writer.ackSettings(oldSettings.d as Http2Settings)
                    } catch (e: IOException) {
                        // A failed ack fails the whole connection instead of propagating out of
                        // this task.
                        outerType.failConnection(e)
                    }
                }
                // Widen every open stream's write window by the change in window size.
                val streams = streamsCopy
                if (streams != null) {
                    for (stream in streams) {
                        synchronized(stream) {
                            stream.writeBytesMaximum += delta
                            // Only growth wakes threads waiting on the stream, since a smaller
                            // window cannot let a blocked writer proceed.
                            if (delta > 0L) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
            }
            5 -> {
                val onSuccess = this.target as Function0<Any?>
                // When the state reads false, the paywall flag is raised and onSuccess is not run.
                // When it reads true, the action runs directly.
                val isPurchased = (this.argument as State<Boolean>).value
                if (!isPurchased) {
                    MembershipState.paywallVisible.value = true
                } else {
                    onSuccess.invoke()
                }
            }
            6 -> {
                val setterLambda = this.target as Function1<Int, Any?>
                val targetPagerState = this.argument as PagerState
                // Reads currentPage when this runs, not at construction, so the setter gets
                // whichever page is showing at that moment.
                val currentPage = targetPagerState.currentPage
                setterLambda.invoke(currentPage)
            }
            7 -> {
                (this.argument as MutableState<Boolean>).value = false
                (this.target as MultiplePermissionsState).launchMultiplePermissionRequest()
            }
            8 -> {
                val fogRange = this.argument as FogRange
                val label = fogRange.label
                // Passes the range's label, not the range itself, to BackupExporter.openLink
                // together with the target context.
                BackupExporter.openLink(this.target as Context, label)
            }
            9 -> {
                val callbackBlock = this.argument as MutableState<String>
                // Blank input, including an all-whitespace string, is ignored. Otherwise the
                // trimmed text is passed on, so "  abc " reaches the callback as "abc".
                if (!callbackBlock.value.isBlank()) {
                    val userInput = callbackBlock.value.trim().toString()
                    (this.target as Function1<String, Any?>).invoke(userInput)
                }
            }
            10 -> {
                val textState = this.argument as MutableState<String>
                val updatedValue = this.target as String
                // Overwrites the state with the fixed string given at construction.
                textState.value = updatedValue
            }
            11 -> {
                (this.target as Function1<Any?, Any?>).invoke(ButtonAction.TICK)
                (this.argument as SelectItemAction).invoke()
            }
            12 -> {
                val mapHolder = this.target as MapHolder
                val mapboxMap = mapHolder.value as MapboxMap
                val telemetry = this.argument as MapTelemetry
                // Builds and returns a new TelemetryEvent from the map in the holder and the
                // telemetry object. Here the caller receives this value, not Unit.
                return TelemetryEvent(mapboxMap, telemetry)
            }
            13 -> {
                // Raises the reload flag before leaving the screen, then pops the back stack.
                UserSettingsPreferences.instance.reloadState().value = true
                (this.target as NavHostController).popBackStack()
                // Launches CrashReporterInitializer variant 2 on the main dispatcher in
                // GlobalScope, so the job is not tied to the lifetime of the screen being left.
                GlobalScope.launch(Dispatchers.Main, block = CrashReporterInitializer(2, null) as suspend CoroutineScope.() -> Unit)
                OrientationManager.reset()
                val activity = (this.argument as Context).findActivity()
                // When no activity can be found from the context, the orientation reset is
                // skipped. The value -1 is SCREEN_ORIENTATION_UNSPECIFIED, which hands orientation
                // back to the system.
                if (activity != null) {
                    activity.requestedOrientation = -1
                }
            }
            14 -> {
                val animatorArray = this.target as Array<ValueAnimator>
                val root = this.argument as CameraManager
                // Each CameraAnimator gets its internal listener attached on the animator thread,
                // through a posted variant 15 task.
                for (animator in animatorArray) {
                    if (animator is CameraAnimator<*>) {
                        AnimationThreadController.postOnAnimatorThread(ActionRunnable(15, animator, root) as () -> Unit)
                        continue
                    }
                    MapboxLogger.logE("Mbgl-CameraManager", "All animators must be CameraAnimator's to be registered!")
                    // The first entry that is not a CameraAnimator ends the method before the list
                    // is built, so no animator from this array is added to the manager.
                    return Unit
                }
                val animators = root.animators
                // By this point every entry has passed the type check, so the casts below cannot
                // fail. The whole array is then added to the manager in one addAll.
                val list = ArrayList<CameraAnimator<*>>(animatorArray.size)
                for (animator in animatorArray) {
                    list.add(animator as CameraAnimator<*>)
                }
                animators.addAll(list)
            }
            15 -> {
                // Runs on the animator thread and attaches a listener built from the CameraManager
                // to the animator.
                val listener = com.tencent.tencentmap.mapsdk.maps.model.transform.a_2(this.argument as CameraManager, 1)
                (this.target as CameraAnimator<*>).addInternalListener(listener)
            }
            19 -> {
                val sourceId = this.target as String
                val sourceBuilder = SourceBuilder(sourceId)
                // Turns the coordinate array into a point through GeoUtils.toPoint and wraps it as
                // the source's only feature. The !! throws if no feature is produced.
                val rawFeature = Feature.fromGeometry(GeoUtils.toPoint(this.argument as DoubleArray))
                sourceBuilder.withData(FeatureWrapper(rawFeature!!))
                return sourceBuilder
            }
            20 -> {
                val viewModel = this.target as CloudBackupFileListViewModel
                val backupFile = this.argument as BackupFile
                // Starts the download of the chosen backup file through the view model.
                viewModel.downloadFile(backupFile)
            }
            21 -> {
                // While an automatic cloud backup is running, clearing is refused with a toast.
                // Otherwise the clear flow starts with the record view model.
                if (CloudBackup.autoBackupRunning.value as Boolean) {
                    ToastHelper.show(R.string.cloud_backup_auto_in_progress_tip)
                } else {
                    (this.target as DataClearViewModel).onClearButtonClick(this.argument as RecordViewModel)
                }
            }
            22 -> {
                val onReject = this.target as Function1<Any?, Any?>
                val viewModel = this.argument as DataClearViewModel
                // The REJECT action is reported before the confirm handler runs.
                onReject.invoke(ButtonAction.REJECT)
                viewModel.onConfirmDialogOk()
            }
            23 -> {
                // Applies the same guard as variant 21: nothing is exported or shared while an
                // automatic backup runs. Otherwise the record's export file name is handed to the
                // share launcher.
                if (CloudBackup.autoBackupRunning.value as Boolean) {
                    ToastHelper.show(R.string.cloud_backup_auto_in_progress_tip)
                } else {
                    val fileUri = BackupExporter.exportFileName(this.argument as BackupRecord)
                    (this.target as ShareLauncher).launch(fileUri)
                }
            }
            24 -> {
                (this.target as DeviceLocationProvider).removeLocationObserver(this.argument as LocationUpdateObserver)
            }
            25 -> {
                val geometryHolder = this.target as GeometryHolder
                val registerCallback = geometryHolder.sensor
                val clearAction = this.argument as ScopeHolder
                val callbackSet = registerCallback.listeners
                // remove returns false when the callback was never registered, and then nothing
                // changes. Sensors are unregistered only when the last callback leaves the set.
                if (callbackSet.remove(clearAction)) {
                    if (callbackSet.isEmpty()) {
                        val positionListener = registerCallback.rotationSensor
                        val hasListener = positionListener != null
                        val sensorManager = registerCallback.sensorManager
                        // When a rotation sensor is present, only that sensor is unregistered.
                        // Otherwise the accelerometer and magnetometer are unregistered as a pair.
                        if (hasListener) {
                            sensorManager.unregisterListener(registerCallback, positionListener)
                        } else {
                            sensorManager.unregisterListener(registerCallback, registerCallback.accelerometer)
                            sensorManager.unregisterListener(registerCallback, registerCallback.magnetometer)
                        }
                    }
                }
            }
            else -> {
                val animator = this.target as ValueAnimator
                val value = animator.animatedValue
                val fraction = animator.animatedFraction
                val indicatorAnimator = this.argument as IndicatorAnimator
                // The indicator receives both the animated fraction and the animated value. The
                // optional update listener then receives the value alone.
                indicatorAnimator.applyValue(fraction, value)
                val callback = indicatorAnimator.updateListener
                if (callback != null) {
                    (callback as Function1<Any?, Any?>).invoke(value)
                }
            }
        }
        return Unit
    }
}
