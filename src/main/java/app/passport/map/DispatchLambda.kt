package app.passport.map

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.account.AccountManager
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
import app.entry.EntryItem
import app.factory.Provider
import app.factory.ProviderSource
import app.factory.config.ProviderConfig
import app.factory.options.ProviderOptions
import app.utils.ButtonAction as FeedbackType
import app.membership.MembershipRedeemer
import app.membership.RedeemCodeCoroutine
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
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 合并的无参回调：按 `kind` 执行对应动作，`target`、`payload`、`extra` 为捕获的对象。
 */
internal class DispatchLambda(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?,
    private val extra: Any?,
) : Function0<Any?> {
    /**
     * Each kind fixes the types of target, payload and extra. A mismatched pairing throws
     * ClassCastException on invoke.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val entry = payload as EntryItem
            // Feedback comes before the selection action: highlighted entries get CONFIRM, others
            // get TICK.
            val feedback = if (entry.isHighlighted) FeedbackType.CONFIRM else FeedbackType.TICK
            (target as (FeedbackType) -> Any?).invoke(feedback)
            (extra as EntrySelectAction).invoke(entry.value)
            Unit
        }
        1 -> {
            val hideSheet = HideSheetLambda(payload as SheetState, null)
            (target as CoroutineScope).launch(block = hideSheet)
                .invokeOnCompletion(androidx.lifecycle.l_2(extra as Function0<*>, 1))
            Unit
        }
        2 -> {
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
            val onNavigate = (target as SettingsItem).onNavigate
            onNavigate?.invoke(payload as Context, extra as NavHostController)
            Unit
        }
        5 -> {
            val valueAnimator = extra as ValueAnimator
            val controller = target as CameraAnimationsController
            val animator = payload as CameraAnimator
            // The animator is recorded as updated before its value is applied. commitChanges runs
            // once, after every field is set.
            controller.updatedAnimators.add(animator)
            // as? gives null when the animated value has another type. Animators of other classes
            // are only recorded.
            when (animator) {
                is CenterAnimator -> controller.cameraOptionsBuilder.center(animator.animatedValue as? Point)
                is ZoomAnimator -> controller.cameraOptionsBuilder.zoom(animator.animatedValue as? Double)
                is AnchorAnimator -> controller.cameraOptionsBuilder.anchor(animator.animatedValue as? ScreenCoordinate)
                is PaddingAnimator -> controller.cameraOptionsBuilder.padding(animator.animatedValue as? EdgeInsets)
                is BearingAnimator -> controller.cameraOptionsBuilder.bearing(animator.animatedValue as? Double)
                is PitchAnimator -> controller.cameraOptionsBuilder.pitch(animator.animatedValue as? Double)
            }
            // Anchor animators also move the controller's anchor, which requires valueAnimator's
            // current value to be a ScreenCoordinate.
            if (animator.type == CameraAnimatorType.ANCHOR) {
                controller.updateAnchor(valueAnimator.animatedValue as ScreenCoordinate)
            }
            controller.commitChanges()
            Unit
        }
        6 -> {
            // The controller's listener is added first, so it is notified before the caller's
            // listener.
            val listener = AnimatorSetListener(extra as CameraAnimationsController, 0)
            val animatorSet: Animator = target as AnimatorSet
            animatorSet.addListener(listener)
            animatorSet.addListener(payload as Animator.AnimatorListener)
            Unit
        }
        16 -> {
            val redeemingState = payload as MutableState<Boolean>
            // This is set before any validation. Every branch below passes callback, which carries
            // this state, to either the redeem coroutine or reportFailure.
            redeemingState.value = true
            // The ref's element must be a String when invoked; null or any other type throws.
            val code = (target as Ref.ObjectRef<*>).element as String
            val callback = app.attribution.DispatchLambda(16, extra as () -> Unit, redeemingState)
            AppLogger.log("membership", "redeemRedemptionCode start")
            val parts = code.split("-")
            // A valid code has four dash-separated groups in 19 characters, such as four
            // 4-character groups and three dashes. Anything else fails as invalid with no further
            // checks.
            if (code.length == 19 && parts.size == 4) {
                // 每段字符按 4 位一组拼成一个数值；含无效字符的段记为 null
                val groups = (0 until 4).map { index ->
                    val digits = parts[index].map { MembershipRedeemer.codeCharValues[it] ?: -1 }
                    // Each character adds 4 bits, most significant first, so characters mapping to
                    // 1, 2, 3, 4 give 0x1234. One unmapped character makes the whole group null.
                    if (digits.any { it < 0 }) null else digits.fold(0) { acc, digit -> (acc shl 4) + digit }
                }.filterNotNull()
                // Invalid groups are dropped by filterNotNull, so fewer than four survivors means
                // some group had an unmapped character.
                if (groups.size == 4) {
                    val first = groups[0]
                    val second = groups[1]
                    val third = groups[2]
                    val fourth = groups[3]
                    // 对第 1、4、2 段的低/高字节计算 CRC16，结果须等于第 3 段
                    val bytes = listOf(first, fourth, second).map { listOf(it and 0xff, it shr 8 and 0xff) }.flatten()
                    var crc = 65535
                    for (byte in bytes) {
                        crc = crc xor (byte and 0xff)
                        repeat(8) {
                            crc = (if ((crc and 0x8000) != 0) (crc shl 1) xor 0x1258 else crc shl 1) and 0xffff
                        }
                    }
                    // Both checks must hold: group two equals group one XOR group four, and group
                    // three equals the checksum. Only then is the request attempted.
                    if ((fourth xor first) == second && crc == third) {
                        val userId = AccountManager.instance.userIdFlow().value
                        AppLogger.log("membership", "fetchMembershipStatus start: $userId")
                        // A null or empty user id fails locally with the account message and sends
                        // no request.
                        if (!userId.isNullOrEmpty()) {
                            // The request runs in a new Main scope that has no link to the
                            // caller's scope.
                            CoroutineScope(Dispatchers.Main).launch { RedeemCodeCoroutine(code, callback, userId)() }
                        } else {
                            MembershipRedeemer.reportFailure(R.string.membership_redeem_failed_account, callback)
                        }
                    } else {
                        MembershipRedeemer.reportFailure(R.string.membership_redeem_failed_invliad, callback)
                    }
                } else {
                    MembershipRedeemer.reportFailure(R.string.membership_redeem_failed_invliad, callback)
                }
            } else {
                MembershipRedeemer.reportFailure(R.string.membership_redeem_failed_invliad, callback)
            }
            Unit
        }
        17 -> {
            (extra as MutableState<Boolean>).value = false
            (target as androidx.lifecycle.l_2).invoke(payload as SelectionItem)
            Unit
        }
        18 -> {
            val cleaner = (target as CertificatePinner).chainCleaner
            val certificates = payload as List<Certificate>
            // With no cleaner the certificates pass through unchanged. Every element must be an
            // X509Certificate or the map throws.
            val cleaned = if (cleaner != null) cleaner.clean(certificates, extra as String) else certificates
            cleaned.map { it as X509Certificate }
        }
        19 -> {
            val cleaner = (target as CertificatePinner).chainCleaner
            // A null chainCleaner throws here.
            cleaner!!.clean((payload as Handshake).peerCertificates(), (extra as Address).url.host)
        }
        else -> Provider((target as ProviderSource).source, payload as ProviderOptions, extra as ProviderConfig)
    }
}
