/*
 * Runs one task chosen by kind on target, casting target to the type that kind expects, so a kind
 * paired with another target type throws ClassCastException. Kind 0 restarts an activity, going
 * through reflective activity-thread handles below API 28. Kind 3 opens the soft keyboard, 4 sends
 * delayed process pause and stop events, 5 and 6 deal with the fully drawn report, 15 loads the
 * emoji font and 16 resets a gesture view; the others hand target to a single call. Kinds 9, 11
 * and 14 have no branch and do nothing.
 */
package app.activity

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.huawei.hms.maps.model.GroundOverlay
import com.mapbox.maps.NativeMapImpl
import com.tencent.mapsdk.internal.qj
import com.dalvoro.voyagerevealedandroid.business.main.application.VoyageRevealedApplication
import com.dalvoro.voyagerevealedandroid.manager.AppInfo
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.dalvoro.voyagerevealedandroid.user.UserBadgeInfo
import app.membership.WeChatAuth
import app.map.compose.BaiduMapController
import app.prefs.UserInfoPreferences
import app.badge2.UserBadgeManager
import collections.GpxPointList
import component.FullyDrawnReporter
import component.ReportFullyDrawnExecutor
import emoji.FontRequestMetadataLoader
import emoji.MetadataRepo
import gesture.GestureView
import json.JsonCodec
import app.utils.ToastHelper
import typeface.TypefaceCompat
import typeface.TypefaceCompatUtil
import widget.ContainerView

/**
 * The kinds of TaskRunnable that run library internals (activity recreation, Compose ripple and
 * text input, lifecycle dispatch, fully-drawn reporting, Mapbox/Tencent/Baidu map views, emoji
 * font loading, gestures). They were merged into TaskRunnable's dispatch; no app code posts them,
 * so they stay out of the build (see README).
 */
class TaskRunnableLibraryKinds(val target: Any, val kind: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                // recreate the activity, relaunching through the activity thread where possible.
                val activity = target as Activity
                // A finishing activity is left alone.
                if (!activity.isFinishing) {
                    val sdkVersion = Build.VERSION.SDK_INT
                    if (sdkVersion >= 28) {
                        activity.recreate()
                    } else {
                        // On API 26 and 27 the restart must go through requestRelaunchActivity, so
                        // that method has to be present; on every level below 28, one of the
                        // performStopActivity methods must also be present, or the plain recreate
                        // at the end runs.
                        val needsRelaunchCall = sdkVersion == 26 || sdkVersion == 27
                        val relaunchMethod = ActivityRecreator.requestRelaunchActivityMethod
                        if ((!needsRelaunchCall || relaunchMethod != null) &&
                            (ActivityRecreator.performStopActivity2ParamsMethod != null ||
                                    ActivityRecreator.performStopActivity3ParamsMethod != null)
                        ) {
                            try {
                                // A null token or activity thread skips to the plain recreate at
                                // the end.
                                val token = ActivityRecreator.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread = ActivityRecreator.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        // The callbacks are registered before step 0 is posted and
                                        // the restart begins; step 1 is posted in finally, so it
                                        // is queued even if the restart throws.
                                        val callbacks = LifecycleCheckCallbacks(activity)
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val mainHandler = ActivityRecreator.mainHandler
                                        mainHandler.post(RecreateStepRunnable(0, callbacks, token))
                                        try {
                                            if (needsRelaunchCall) {
                                                relaunchMethod!!.invoke(
                                                    activityThread, token, null, null,
                                                    0, false, null, null,
                                                    false, false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            mainHandler.post(RecreateStepRunnable(1, application, false, callbacks))
                                        }
                                        // Returning here keeps the plain recreate below from
                                        // running a second time.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // fall back to a plain recreate below.
                            }
                        }
                        // Reached when a reflective handle is missing, a field read is null or a
                        // step above throws; if the relaunch call threw, step 1 is already posted
                        // and this recreate still runs.
                        activity.recreate()
                    }
                }
            }

            1 -> {
                RippleHostView.a(target as RippleHostView)
            }

            2 -> {
                TextInputServiceAndroid.a(target as TextInputServiceAndroid)
            }

            3 -> {
                // show soft keyboard.
                val textView = target as View
                val textInputManager = textView.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                // Flag 0 requests the keyboard with no extra show options.
                textInputManager.showSoftInput(textView, 0)
            }

            4 -> {
                // send the delayed pause and stop events.
                val owner = target as ProcessLifecycleOwner
                val resumed = owner.resumedCounter
                val registry = owner.registry
                // Pause goes out only when no activity is resumed; pauseSent is set first, so the
                // stop check in the same run sees it.
                if (resumed == 0) {
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // Stop needs no started activity and a pause already sent, so this branch sends
                // ON_STOP only after ON_PAUSE.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.stopSent = true
                }
            }

            5 -> {
                val executor = target as ReportFullyDrawnExecutor
                val task = executor.currentRunnable
                // The pending task runs once and is cleared after it returns; if it throws, it
                // stays set.
                if (task != null) {
                    task.run()
                    executor.currentRunnable = null
                }
            }

            6 -> {
                FullyDrawnReporter.runReport(target as FullyDrawnReporter)
            }

            7 -> {
                NativeMapImpl.a(target as NativeMapImpl)
            }

            8 -> {
                qj.c(target as qj)
            }

            10 -> {
                (target as ContainerView).requestLayout()
            }

            12 -> {
                (target as BaiduMapController).updateVisibleBounds(false)
            }

            13 -> {
                com.tencent.gaya.foundation.internal.c_2.a(
                    target as com.tencent.gaya.foundation.internal.c_2.a_2
                )
            }

            15 -> {
                // load the emoji font and hand the metadata to the waiting callback.
                val loader = target as FontRequestMetadataLoader
                synchronized(loader.lock) {
                    // With no waiting callback there is nothing to deliver, so the font is not
                    // loaded; the check takes the same lock the later callback reads use.
                    if (loader.callback == null) return
                }
                try {
                    val fontInfo = loader.retrieveFontInfo()
                    val code = fontInfo.resultCode
                    if (code == 2) {
                        synchronized(loader.lock) {
                        }
                    }
                    // Any result code other than 0 becomes an exception, which the catch below
                    // passes to onFailed.
                    if (code != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($code)")
                    }
                    // The trace section closes in finally, even when a missing typeface or mapped
                    // buffer throws.
                    val metadataRepo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceCompat.impl.createFromFontInfo(loader.context, arrayOf(fontInfo), 0)
                        val buffer = TypefaceCompatUtil.mmap(loader.context, fontInfo.uri)
                        // Both the typeface and the memory-mapped font file are needed to build
                        // the metadata.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        MetadataRepo.create(typeface, buffer)
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock, so one cleared meanwhile gets
                    // nothing.
                    synchronized(loader.lock) {
                        val callback = loader.callback
                        callback?.onLoaded(metadataRepo)
                    }
                    // cleanUp runs on both the success and the failure path.
                    loader.cleanUp()
                } catch (throwable: Throwable) {
                    synchronized(loader.lock) {
                        loader.callback?.onFailed(throwable)
                    }
                    loader.cleanUp()
                }
            }

            16 -> {
                val v = target as GestureView
                // Queued handler messages and the pending list are cleared before the primary and
                // secondary touches are cancelled.
                v.handler.removeCallbacksAndMessages(null)
                v.pending.clear()
                v.cancelTouch(v.primaryTouch)
                v.cancelTouch(v.secondaryTouch)
            }
        }
    }
}
