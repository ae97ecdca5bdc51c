/*
 * Runs one of several UI and map actions chosen by an integer kind. Each kind casts the three
 * untyped slots to the types it expects, so a caller must pass them in that order and with those
 * types, or the cast throws. Most branches return Unit. Kinds 18 and 19 return certificate lists.
 * Any kind without a branch, such as 7, 10 or 16, reaches the else branch and builds a Provider.
 */
package app.passport.map

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.badge.view.ShowBadgeDialogReference
import app.camera.AnimatorSetListener
import app.camera.CameraAnimationsController
import app.camera.CameraAnimatorType
import app.camera.animator.AnchorAnimator
import app.camera.animator.BearingAnimator
import app.camera.animator.CameraAnimator
import app.camera.animator.CenterAnimator
import app.camera.animator.PaddingAnimator
import app.camera.animator.PitchAnimator
import app.camera.animator.ZoomAnimator
import app.dashboard.DashboardFunction
import app.entry.EntryItem
import app.factory.Provider
import app.factory.ProviderSource
import app.factory.config.ProviderConfig
import app.factory.options.ProviderOptions
import app.utils.ButtonAction as FeedbackType
import map.MapState
import app.network.Address
import app.network.CertificatePinner
import app.network.Handshake
import app.selection.SelectionItem
import app.settings.SettingsItem
import app.ui.compose.HideSheetLambda
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ScreenCoordinate
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.badge.model.BadgeInfo
import com.dalvoro.voyagerevealedandroid.business.badge.viewmodel.BadgeViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DashboardViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DrawTraceViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.NavigationTraceViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.TraceEraserViewModel
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataClearViewModel
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataImportViewModel
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The kinds of DispatchLambda that no code constructs with a literal kind: entry selection, sheet
 * hiding, badge feedback, settings navigation, Mapbox camera animators, the draw/navigation trace
 * and eraser panels, selection items, OkHttp certificate pinning and a provider factory. They were
 * merged into DispatchLambda's dispatch; they stay out of the build (see README).
 */
internal class DispatchLambdaUnusedKinds(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?,
    private val extra: Any?,
) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // A highlighted entry gives CONFIRM feedback and any other entry gives TICK; its value
        // then goes to the selection action.
        0 -> {
            val entry = payload as EntryItem
            val feedback = if (entry.isHighlighted) FeedbackType.CONFIRM else FeedbackType.TICK
            (target as (FeedbackType) -> Any?).invoke(feedback)
            (extra as EntrySelectAction).invoke(entry.value)
            Unit
        }
        1 -> {
            // The sheet is hidden in a coroutine, and the callback in extra is attached so that it
            // runs when that job completes.
            val hideSheet = HideSheetLambda(payload as SheetState, null)
            (target as CoroutineScope).launch(block = hideSheet)
                .invokeOnCompletion(androidx.lifecycle.l_2(extra as Function0<*>, 1))
            Unit
        }
        2 -> {
            // Acquired badges give CONFIRM feedback, unacquired ones TICK; either way the badge
            // dialog opens.
            val info = payload as BadgeInfo
            val feedback = if (info.acquired) FeedbackType.CONFIRM else FeedbackType.TICK
            (target as (FeedbackType) -> Any?).invoke(feedback)
            (extra as BadgeViewModel).showBadgeDialog(info)
            Unit
        }
        3 -> {
            (target as (FeedbackType) -> Any?).invoke(FeedbackType.TICK)
            (payload as ShowBadgeDialogReference).invoke(extra as BadgeInfo)
            Unit
        }
        4 -> {
            // A settings item with no onNavigate does nothing beyond returning Unit.
            val onNavigate = (target as SettingsItem).onNavigate
            onNavigate?.invoke(payload as Context, extra as NavHostController)
            Unit
        }
        5 -> {
            // Called per animation frame: the animator is recorded as updated and its current
            // value goes into the builder field matching its subclass. A value of the wrong type
            // becomes null through the safe cast. All fields are committed together at the end.
            val valueAnimator = extra as ValueAnimator
            val controller = target as CameraAnimationsController
            val animator = payload as CameraAnimator
            controller.updatedAnimators.add(animator)
            when (animator) {
                is CenterAnimator -> controller.cameraOptionsBuilder.center(animator.animatedValue as? Point)
                is ZoomAnimator -> controller.cameraOptionsBuilder.zoom(animator.animatedValue as? Double)
                is AnchorAnimator -> controller.cameraOptionsBuilder.anchor(animator.animatedValue as? ScreenCoordinate)
                is PaddingAnimator -> controller.cameraOptionsBuilder.padding(animator.animatedValue as? EdgeInsets)
                is BearingAnimator -> controller.cameraOptionsBuilder.bearing(animator.animatedValue as? Double)
                is PitchAnimator -> controller.cameraOptionsBuilder.pitch(animator.animatedValue as? Double)
            }
            // Anchor animators also move the controller's anchor, taking the hard-cast value from
            // the ValueAnimator in extra.
            if (animator.type == CameraAnimatorType.ANCHOR) {
                controller.updateAnchor(valueAnimator.animatedValue as ScreenCoordinate)
            }
            controller.commitChanges()
            Unit
        }
        6 -> {
            // The controller's own set listener is registered before the caller's listener in
            // payload.
            val listener = AnimatorSetListener(extra as CameraAnimationsController, 0)
            val animatorSet: Animator = target as AnimatorSet
            animatorSet.addListener(listener)
            animatorSet.addListener(payload as Animator.AnimatorListener)
            Unit
        }
        8 -> {
            // The dashboard collapses only when the panel's onConfirmQuit returns true for the
            // given function.
            if ((target as DrawTraceViewModel).onConfirmQuit(payload as DashboardFunction)) {
                (extra as DashboardViewModel).toggleExpandState(false)
            }
            Unit
        }
        9 -> {
            // The drawn points are read and imported before onConfirmImport runs on the model.
            val model = extra as DrawTraceViewModel
            val points = model.tracePointList.value
            (target as DataImportViewModel).doImportDrawTrace(payload as Context, points)
            model.onConfirmImport()
            Unit
        }
        11 -> {
            if ((target as NavigationTraceViewModel).onConfirmQuit(payload as DashboardFunction)) {
                (extra as DashboardViewModel).toggleExpandState(false)
            }
            Unit
        }
        12 -> {
            // Same steps as kind 9, but with the navigation trace's polyline points.
            val model = extra as NavigationTraceViewModel
            val points = model.polylinePointList.value
            (target as DataImportViewModel).doImportDrawTrace(payload as Context, points)
            model.onConfirmImport()
            Unit
        }
        13 -> {
            (target as (FeedbackType) -> Any?).invoke(FeedbackType.CONFIRM)
            // The map's current visible bounds become a new eraser rectangle, after CONFIRM
            // feedback.
            val bounds = (extra as MapState).bounds
            (payload as TraceEraserViewModel).addNewBounds(bounds)
            Unit
        }
        14 -> {
            if ((target as TraceEraserViewModel).onConfirmQuit(payload as DashboardFunction)) {
                (extra as DashboardViewModel).toggleExpandState(false)
            }
            Unit
        }
        15 -> {
            (target as (FeedbackType) -> Any?).invoke(FeedbackType.REJECT)
            // After REJECT feedback, every rectangle in the eraser's list is cleared from the
            // data, and then the model confirms the clear.
            val model = extra as TraceEraserViewModel
            val boundsList = model.boundsList.value
            (payload as DataClearViewModel).clearRectBoundsList(boundsList)
            model.onConfirmClear()
            Unit
        }
        17 -> {
            (extra as MutableState<Boolean>).value = false
            (target as androidx.lifecycle.l_2).invoke(payload as SelectionItem)
            Unit
        }
        18 -> {
            // Without a chain cleaner the certificates pass through unchanged; either way each one
            // is cast to X509Certificate, which throws for any other type.
            val cleaner = (target as CertificatePinner).chainCleaner
            val certificates = payload as List<Certificate>
            val cleaned = if (cleaner != null) cleaner.clean(certificates, extra as String) else certificates
            cleaned.map { it as X509Certificate }
        }
        19 -> {
            // This kind needs chainCleaner to be set, because the !! throws when it is null. The
            // handshake's peer chain is cleaned against the address's host.
            val cleaner = (target as CertificatePinner).chainCleaner
            cleaner!!.clean((payload as Handshake).peerCertificates(), (extra as Address).url.host)
        }
        else -> Provider((target as ProviderSource).source, payload as ProviderOptions, extra as ProviderConfig)
    }
}
