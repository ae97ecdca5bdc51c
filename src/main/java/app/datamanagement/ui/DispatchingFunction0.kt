/*
 * Packs many zero-argument actions into one Function0: kind picks a branch, and receiver is cast
 * to the type that branch expects, so a mismatched pair fails with ClassCastException when
 * invoked. Branches either run a side effect and return Unit, or return a value such as a list, a
 * state holder or a certificate list; unknown kinds fall through to DispatchLambda.
 */
package app.datamanagement.ui

import androidx.compose.runtime.mutableStateOf
import app.map.compose.CircleOverlayCreator
import app.map.compose.MarkerAddAction
import app.map.compose.PolygonAddAction
import app.map.compose.PolylineOverlayCreator
import app.passport.map.DispatchLambda
import launcher.ShareLauncher
import collections.DefaultStyleSettings
import com.dalvoro.voyagerevealedandroid.user.UserInfoViewModel
import com.dalvoro.voyagerevealedandroid.user.UserRegionInfoViewModel
import app.badge2.UserBadgeManager
import http.CertificateProvider
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import holder.ModifierHolder
import secure.ValueHolder

class DispatchingFunction0(private val kind: Int, private val receiver: Any?) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (receiver as ShareLauncher).launch("*/*")
            Unit
        }
        1 -> (receiver as CircleOverlayCreator).invoke()
        2 -> (receiver as PolylineOverlayCreator).invoke()
        3 -> (receiver as MarkerAddAction).invoke()
        4 -> (receiver as PolygonAddAction).invoke()
        // Kind 5, also used by the secondary constructor, expects the wrapped function to return a
        // List; an SSLPeerUnverifiedException from it yields DefaultStyleSettings.INSTANCE
        // instead.
        5 -> try {
            (receiver as Function0<*>).invoke() as List<*>
        } catch (e: SSLPeerUnverifiedException) {
            DefaultStyleSettings.INSTANCE
        }
        6 -> (receiver as ValueHolder).delegate.get()
        7 -> mutableStateOf(receiver as ModifierHolder)
        8 -> {
            // Copies the current UserBadgeManager state into the view model's level, area and
            // percentage values.
            val viewModel = receiver as UserInfoViewModel
            val state = UserBadgeManager.state
            viewModel.level.value = state.level
            viewModel.area.value = state.area
            // 510072000 is the Earth's total surface area
            viewModel.percentage.value = state.area * 100 / 510072000
            Unit
        }
        9 -> {
            (receiver as UserRegionInfoViewModel).updateRegionInfos()
            Unit
        }
        10 -> {
            val provider = receiver as CertificateProvider
            // Every element is cast to X509Certificate, so any other certificate type throws.
            val certificates = provider.certificates() as Iterable<Certificate>
            certificates.map { it as X509Certificate }
        }
        else -> (receiver as DispatchLambda).invoke()
    }

    /**
     * Shorthand for wrapping function as kind 5.
     */
    constructor(function: Function0<*>) : this(5, function)
}
