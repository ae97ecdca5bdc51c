/*
 * Builds the recording screen's overlay and runs its one-time startup work. On first composition
 * the effect checks the stored user authorization: without it the screen navigates to the
 * authorization settings, and with it crash reporting, privacy agreement, the compass sensor, the
 * WeChat API and a periodic backup timer are set up. Membership status is fetched in both cases.
 * The controls fade out once the guide is dismissed, and their layout switches between a
 * full-width bottom bar in portrait and a bottom-start card in landscape.
 */
package record

import android.app.Activity
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import account.fetchMembershipStatus
import app.backup.CloudBackup
import androidx.compose.runtime.collectAsState
import common.fetchHuaweiMembershipStatus
import dashboard.LocalPrivacyState
import dashboard.isGuideDismissed
import app.extensions.findActivity
import app.gps.ButtonRecordView
import app.gps.GpsStateView
import app.gps.MyLocationView
import app.gps.LevelInfoView
import app.gps.OuterSize
import membership.MembershipState
import app.navigation2.LocalNavigatorState
import app.prefs.UserSettingsPreferences
import app.export.ReplayTimerTask
import app.membership.WeChatAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.main.manager.UserAgreePrivacyManager
import com.dalvoro.voyagerevealedandroid.manager.AppInfo
import com.dalvoro.voyagerevealedandroid.manager.CrashReporterInitializer
import java.util.Timer
import location.OrientationManager
import kotlinx.coroutines.launch

/**
 * Landscape record-button offset is centered on this width, so it must equal the card width that
 * OperationRowView sets in landscape, which is written there as 350.dp.
 */
val CardWidth = 350.dp

@Composable
fun RecordScreen() {
    // The cast fails at runtime if the current context does not resolve to an Activity.
    val activity = LocalContext.current.findActivity() as Activity
    val navController = LocalNavigatorState.current as NavHostController

    val isPortrait =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

    // Collected as state so a membership change recomposes the screen and shows or hides the
    // approval text.
    val isMembership = MembershipState.isMembership.collectAsState()

    // Keyed on Unit, so it runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // Comparing with true treats a missing (null) value the same as a refusal.
        val userAuthorization = UserSettingsPreferences.instance.getUserAuthorization2().value == true
        if (!userAuthorization) {
            navController.navigate("user_authorization_settings")
        } else {
            // Started as a child coroutine so crash reporter setup does not hold up the steps
            // below.
            launch { CrashReporterInitializer.initialize() }

            UserAgreePrivacyManager.setAgreePrivacy(activity)
            // onResume found no agreement yet on this start, so the compass starts here.
            OrientationManager.startSensor()
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            WeChatAuth.api = WXAPIFactory.createWXAPI(
                activity.applicationContext,
                "YOUR_WECHAT_APP_ID",
                true
            )
            WeChatAuth.api?.registerApp("YOUR_WECHAT_APP_ID")
            // The timer lives in CloudBackup, so the null check stops a second timer from being
            // scheduled each time this screen is composed again.
            if (CloudBackup.timer == null) {
                val timer = Timer()
                // Both the first delay and the period are 5 * 60 * 1000 = 300000 ms, so the task
                // first runs after five minutes and then every five minutes.
                timer.schedule(
                    ReplayTimerTask(2),
                    5 * 60 * 1000.toLong(),
                    5 * 60 * 1000.toLong()
                )
                CloudBackup.timer = timer
            }
        }

        // Sits outside the authorization branch, so membership is fetched even after navigating to
        // the authorization settings.
        if (AppInfo.isHuaweiDevice()) {
            fetchHuaweiMembershipStatus(activity)
        } else {
            fetchMembershipStatus(false)
        }
    }

    // 显示控件
    AnimatedVisibility(
        visible = !isGuideDismissed(LocalPrivacyState.current),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Only portrait users without membership see the approval text, which sits at the
            // bottom-left above the bar.
            if (isPortrait && !isMembership.value) {
                MapApprovalNumberView(Modifier.align(Alignment.BottomStart))
            }

            // In portrait the plain modifier lets the Box's BottomCenter alignment place the
            // full-width bar; in landscape the card is pinned bottom-start with a 48 dp inset.
            OperationRowView(
                if (isPortrait) Modifier else Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 48.dp)
            )

            // In landscape the start padding is 48 dp plus half of (CardWidth minus OuterSize),
            // which centers the button horizontally over the card.
            ButtonRecordView(
                if (isPortrait) Modifier else Modifier
                    .align(Alignment.BottomStart)
                    .padding(
                        start = 48.dp + (CardWidth - OuterSize) / 2,
                        bottom = 4.dp
                    )
            )
        }
    }
}

@Composable
fun MapApprovalNumberView(modifier: Modifier) {
    // The 56 dp bottom padding keeps the text clear of the 48 dp portrait bar.
    Column(
        modifier = modifier.padding(start = 12.dp, bottom = 56.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = stringResource(R.string.map_approval_title),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
            lineHeight = 12.sp,
            fontSize = 8.sp
        )
        Text(
            text = stringResource(R.string.map_approval_desc),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            lineHeight = 8.sp,
            fontSize = 6.sp
        )
    }
}

@Composable
fun OperationRowView(modifier: Modifier) {
    val isPortrait =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

    // 显示控件
    Row(
        modifier = modifier
            .background(
                MaterialTheme.colorScheme.surfaceContainer,
                RoundedCornerShape(
                    topStart = if (isPortrait) 0.dp else 14.dp,
                    topEnd = if (isPortrait) 0.dp else 14.dp,
                    bottomEnd = 0.dp, bottomStart = 0.dp
                )
            )
            .let {
                // Portrait gives a full-width bar 48 dp tall with square corners; landscape gives
                // a 350 dp card 52 dp tall with 14 dp rounded top corners.
                if (isPortrait) it
                    .fillMaxWidth()
                    .height(48.dp)
                else it
                    .width(350.dp)
                    .height(52.dp)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        LevelInfoView()
        // The weighted spacer takes the free width, pushing the GPS state and location views to
        // the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        GpsStateView()
        MyLocationView(modifier = Modifier.padding(end = 8.dp))
    }
}
