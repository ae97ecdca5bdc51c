/*
 * Builds the root of the Compose UI and the helpers around it. VoyageRevealedApp turns the stored
 * language setting into a Locale and pushes it into the process default, the shared resources,
 * ResourceHelper and LocaleLocal. It then provides the locale, context, navigator, map state and
 * privacy state as composition locals before handing off to AppRootContent. UpdateSystemBarsColor
 * reads the privacy state provided there, together with membership and orientation. The bottom bar
 * appears only in portrait, and applyScreenOrientation maps a rotate mode plus a stored preference
 * onto the activity's requested orientation.
 */
package app.main.compose

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import app.debug.DebugIntentNavigationEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import dashboard.DashboardState
import dashboard.LocalPrivacyState
import dashboard.usesTransparentBars
import app.extensions.findActivity
import app.locale.LocaleLocal
import map.LocalVrMapState
import membership.MembershipState
import app.navigation2.LocalNavigatorState
import app.prefs.UserSettingsPreferences
import app.ui.compose.SlotContent
import app.utils.InsetsSystemBarsEffect
import app.membership.view.ColorTokens
import com.dalvoro.voyagerevealedandroid.business.badge.viewmodel.BadgeViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DashboardViewModel
import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel
import com.dalvoro.voyagerevealedandroid.manager.ResourceHelper
import java.util.Locale

/**
 * Fixed height of the Row in VoyageRevealedBottomBar, which it keeps even while its content is
 * faded out.
 */
val BottomBarHeight = 56.dp

/**
 * Picks a bar color from a priority chain in which the first matching branch wins. For example, a
 * premium user in landscape still gets the near-transparent black, because the privacy/orientation
 * branch is checked before premium.
 */
@Composable
fun UpdateSystemBarsColor(useSurfaceColor: Boolean) {
    val isPremium by MembershipState.isPremium.collectAsState()
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

    // Color(0x01000000)：alpha 为 1 的近乎透明的黑色
    val systemBarColor =
        when {
            LocalPrivacyState.local.current.usesTransparentBars() || !isPortrait -> Color(0x01000000)
            // Only a value equal to true selects the premium color; any other value falls through
            // to the surface or transparent choices.
            isPremium == true -> ColorTokens.premiumSystemBarColor
            useSurfaceColor -> MaterialTheme.colorScheme.surfaceContainer
            else -> Color(0x01000000)
        }

    InsetsSystemBarsEffect(systemBarColor)
}

/**
 * Root composable that owns the nav controller, the pager state and the view models shared by
 * everything below it.
 */
@Composable
fun VoyageRevealedApp() {
    val navController = rememberNavController()

    val recordViewModel = viewModel<RecordViewModel>()
    val dashboardViewModel = viewModel<DashboardViewModel>()
    val pagerState =
        rememberPagerState(
            initialPage = 0,
            pageCount = TabCountProvider,
        )

    // 使用 rememberCoroutineScope 获取当前组合的协程作用域
    val coroutineScope = rememberCoroutineScope()

    // --- 语言设置 ---
    val language by UserSettingsPreferences.language.observeAsState(0)

    val context = LocalContext.current

    // 准备 locale 对象 (纯计算，无副作用)
    val currentLocale =
        when (language) {
            // Setting 0 follows the system language, 1 forces Chinese, 2 forces English, and any
            // other value also falls back to English.
            0 -> LocaleLocal.getSystemLanguage(context)
            1 -> Locale.CHINESE
            2 -> Locale.ENGLISH
            else -> Locale.ENGLISH
        }

    // 处理副作用 (Side Effects)
    // key = currentLocale：只有当语言改变时，才会重新执行内部的代码块。
    val localizedContext =
        remember(currentLocale) {
            // --- 副作用开始 ---
            Locale.setDefault(currentLocale)
            // The configuration object is mutated in place and then pushed back through the
            // deprecated updateConfiguration. Because the block is keyed on currentLocale, this
            // only reruns when the resolved locale changes, not on every recomposition.
            val configuration = context.resources.configuration
            configuration.setLocale(currentLocale)
            @Suppress("DEPRECATION")
            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)

            // Assigned after the configuration update, so this global holder sees resources that
            // already use the new locale.
            ResourceHelper.resources = context.resources
            // Compares only the language part. A system locale such as zh_TW therefore also sets
            // isChinese to true.
            LocaleLocal.isChinese = currentLocale.language == "zh"
            // --- 副作用结束 ---

            // remember 需要返回一个值，这里返回 Context 用于后续 CompositionLocalProvider 注入
            context
        }

    // Holds NORMAL until the view model emits. This value becomes LocalPrivacyState, which
    // UpdateSystemBarsColor reads.
    val dashboardState by dashboardViewModel.dashboardState.collectAsState(DashboardState.NORMAL)
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // SideEffect runs after every successful recomposition, so GuideTipState gets the current
    // orientation each time it changes.
    SideEffect {
        GuideTipState.updateRotateShown(isPortrait)
    }

    // --- 使用 LaunchedEffect 处理旋转设置 ---
    // rotateScreenTip 是一个 suspend 函数，它不能直接在组合过程中调用。
    LaunchedEffect(Unit) { // Unit 作为 key，确保这个 effect 在屏幕首次显示时运行一次
        // The Unit key starts this once each time the composable enters composition; later
        // recompositions do not relaunch it.
        rotateScreenTip(pagerState, context)
    }

    // Compose 的 CompositionLocalProvider
    CompositionLocalProvider(
        LocaleLocal.localeLocal provides currentLocale,
        LocalContext provides localizedContext,
        LocalNavigatorState provides navController,
        LocalVrMapState provides recordViewModel.mapState,
        LocalPrivacyState.local provides dashboardState,
    ) {
        // Internal builds: a launch intent's debug_tab / debug_route extras pick a tab or a route.
        DebugIntentNavigationEffect(pagerState)
        // The nav host is requested only in portrait. The context passed here is the same object
        // that remember returned for localizedContext.
        AppRootContent(
            navController = navController,
            pagerState = pagerState,
            scope = coroutineScope,
            context = context,
            useNavHost = isPortrait,
        )
    }
}

/**
 * The BoxScope receiver is what allows align here. The count of new badges starts at 0 from the
 * empty default until the LiveData delivers a list.
 */
@Composable
fun BoxScope.BadgeIconBadge() {
    val badgeViewModel = viewModel<BadgeViewModel>()
    val badges by badgeViewModel.newBadgesLiveData.observeAsState(emptyList())
    badges.size.SlotContent(
        modifier =
            Modifier
                .padding(start = 24.dp, top = 8.dp)
                .align(Alignment.TopCenter),
    )
}

@Composable
fun VoyageRevealedBottomBar(
    visible: Boolean,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // In landscape nothing is composed at all, so the bar takes no space there.
    if (!isPortrait) return
    Row(
        modifier =
            Modifier
                .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()) // ⬅️ 关键！让它在系统导航栏上方
                .height(BottomBarHeight)
                .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
    ) {
        // Only the content fades; the surrounding Row keeps its padding and height, so layout does
        // not shift when visible toggles.
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            BottomBarContent(
                selectedIndex = selectedIndex,
                onTabSelected = onTabSelected,
            )
        }
    }
}

@Composable
fun VoyageRevealedNavHost(
    pagerState: PagerState,
    navController: NavHostController,
    paddingValues: PaddingValues,
) {
    // The graph starts at the "main" route, and mainGraph receives the same pager state the root
    // created.
    NavHost(
        navController = navController,
        startDestination = "main",
        modifier = Modifier.padding(paddingValues),
    ) {
        mainGraph(pagerState)
    }
}

/**
 * Mode 0 defers to the stored screenRotate preference: stored 0 unlocks orientation and anything
 * else locks portrait. Any non-zero mode locks portrait regardless of the preference, so (0, pref
 * 1) and (3, pref 0) both give portrait.
 */
fun applyScreenOrientation(
    screenRotateMode: Int,
    context: Context,
) {
    when (screenRotateMode) {
        0 -> {
            // Read synchronously at call time, so a later change to the preference has no effect
            // until this function runs again.
            val mode = UserSettingsPreferences.screenRotate.getValue()

            if (mode == 0) {
                // If the context does not lead to an Activity, the orientation is left unchanged.
                val activity = context.findActivity()
                if (activity != null) {
                    // 如果找到了 Activity，就调用它的 requestedOrientation 方法
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            } else {
                val activity = context.findActivity()
                if (activity != null) {
                    // 如果找到了 Activity，就调用它的 requestedOrientation 方法
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }

        else -> {
            // Every non-zero mode lands here, so the stored preference is never consulted on this
            // path.
            val activity = context.findActivity()
            if (activity != null) {
                // 如果找到了 Activity，就调用它的 requestedOrientation 方法
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }
}
