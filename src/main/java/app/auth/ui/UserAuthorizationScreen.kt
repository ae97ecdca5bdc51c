/*
 * Builds the first-run consent screen: a logo and welcome text at the top, terms text with
 * privacy-policy and user-agreement links near the bottom, and a cancel/agree button row under it.
 * UserAuthorizationScreen creates one Column and places LogoView, TermsView and MainButtonView in
 * it, so those helpers emit bare children that take their layout from that Column. The agree
 * callback is the only way forward. It writes the preference, pops the screen, starts crash
 * reporting and resets orientation handling. Crash reporting is launched in GlobalScope, so it is
 * not cancelled when this screen leaves composition after the pop.
 */
package app.auth.ui

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.extensions.findActivity
import app.nav.MembershipLinkType
import app.prefs.UserSettingsPreferences
import app.ui.compose.navigateToCommonWebview
import com.dalvoro.voyagerevealedandroid.manager.CrashReporterInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import location.OrientationManager
import app.navigation2.LocalNavigatorState
import app.utils.noRippleClickable
import app.widget.button.PrimaryButton
import app.widget.button.SecondaryButton
import com.dalvoro.voyagerevealedandroid.R

/**
 * Shared by the button row and every terms text, so their left and right edges line up 28dp inside
 * the screen.
 */
val horizontalPadding = 28.dp

/**
 * 欢迎视图
 */
@Composable
fun LogoView() {
    // The image, title and subtitle have no container of their own, so they stack in the caller's
    // Column and take its centering. The title sits 24dp below the icon and the subtitle 8dp below
    // the title.
    Image(
        painter = painterResource(R.drawable.app_icon),
        contentDescription = stringResource(R.string.app_name),
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .size(72.dp)
            .shadow(4.dp, shape = RoundedCornerShape(12.dp), spotColor = MaterialTheme.colorScheme.secondary)
    )
    Text(
        text = stringResource(R.string.user_auth_welcome),
        modifier = Modifier.padding(top = 24.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.titleLarge,
    )
    Text(
        text = stringResource(R.string.user_auth_welcome_desc),
        modifier = Modifier.padding(top = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * 主要按钮视图
 */
@Composable
fun MainButtonView(onAgree: () -> Unit) {
    Row(
        modifier = Modifier.padding(horizontal = horizontalPadding).fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both buttons take weight 1f, so after the 14dp gap each gets half of the remaining row
        // width. The cancel button is built with enabled set to false and has no click handler, so
        // agree is the only button that acts.
        SecondaryButton(text = stringResource(R.string.cancel), modifier = Modifier.weight(1f), enabled = false, height = 44.dp, textStyle = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.width(14.dp))
        PrimaryButton(text = stringResource(R.string.agree), onClick = onAgree, modifier = Modifier.weight(1f), height = 44.dp, textStyle = MaterialTheme.typography.titleMedium)
    }
}

/**
 * 条款视图
 */
@SuppressLint("LocalNavController")
@Composable
fun ColumnScope.TermsView() {
    // As an extension on ColumnScope, this emits the link row and two paragraphs straight into the
    // caller's Column. The navigator is read once during composition and captured by both link
    // handlers.
    val navController = LocalNavigatorState.current
    // Body text is drawn at 75 percent opacity of the on-surface-variant color, while the two
    // links use the primary color at full strength.
    val textColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f)
    Row(
        modifier = Modifier.padding(horizontal = horizontalPadding).fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.user_auth_desc_1),
            color = textColor,
            style = MaterialTheme.typography.bodySmall
        )
        // Each link is its own Text with its own click handler, placed 4dp after the text before
        // it. Each passes a title resource and a link type to the shared web view route.
        Text(
            text = stringResource(R.string.privacy_policy_quoted),
            modifier = Modifier.padding(start = 4.dp).noRippleClickable {
                // The web view route takes the title and the page. The title is resolved from
                // resources at click time, not at composition.
                navController.navigateToCommonWebview(R.string.privacy_policy, MembershipLinkType.PRIVAY)
            },
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            text = stringResource(R.string.user_agreement_quoted),
            modifier = Modifier.padding(start = 4.dp).noRippleClickable {
                navController.navigateToCommonWebview(R.string.user_agreement, MembershipLinkType.USER_AGREEMENT)
            },
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodySmall
        )
    }
    Text(
        text = stringResource(R.string.user_auth_desc_2),
        modifier = Modifier.padding(horizontal = horizontalPadding).fillMaxWidth(),
        color = textColor,
        style = MaterialTheme.typography.bodySmall,
        textAlign = TextAlign.Start
    )
    Spacer(Modifier.height(4.dp))
    Text(
        text = stringResource(R.string.user_auth_desc_3),
        modifier = Modifier.padding(horizontal = horizontalPadding).fillMaxWidth(),
        color = textColor,
        style = MaterialTheme.typography.bodySmall,
        textAlign = TextAlign.Start
    )
}

/**
 * 用户授权页面
 */
@SuppressLint("LocalNavController")
@Composable
fun UserAuthorizationScreen() {
    // The navigator and context are read during composition and captured by the agree callback,
    // which runs later on click.
    val navController = LocalNavigatorState.current
    val context = LocalContext.current
    // Leaving without agreeing quits the app.
    BackHandler(onBack = ExitAppAction)
    Column(
        modifier = Modifier.background(MaterialTheme.colorScheme.surface).fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The logo block starts 150dp from the top. The weighted spacer below it then takes all
        // leftover height, pushing the terms, the buttons and the bottom margin to the bottom of
        // the screen.
        Spacer(Modifier.height(150.dp))
        LogoView()
        Spacer(Modifier.weight(1f))
        TermsView()
        Spacer(Modifier.height(16.dp))
        // Agreeing stores the flag and pops this screen, which returns to the record screen below
        // it; with the flag set it runs the SDK consent path.
        MainButtonView(onAgree = {
            UserSettingsPreferences.instance.reloadState().value = true
            // 同意后关闭授权页
            navController.popBackStack()
            GlobalScope.launch(Dispatchers.Main) { CrashReporterInitializer.initialize() }
            OrientationManager.reset()
            val activity = context.findActivity()
            if (activity != null) {
                // -1 is the platform's unspecified orientation, which hands orientation back to
                // the system after OrientationManager.reset(). If findActivity returns null, this
                // step is skipped.
                activity.requestedOrientation = -1
            }
        })
        // The bottom margin is fixed, so only the weighted spacer above absorbs differences in
        // screen height.
        Spacer(Modifier.height(40.dp))
    }

}
