/*
 * Draws the screenshot overlay that sits over the map: a top gradient cover, the address text, the
 * capture and toggle buttons, and a white flash. ScreenshotView collects the tilt, cover, address
 * and flash flows from ScreenshotViewModel and passes their values down as plain parameters. The
 * buttons call back into the view model, which `viewModel()` resolves from the same owner in both
 * composables, so changes come back through those flows. The buttons are composed only while the
 * privacy state is SCREENSHOT.
 */
package app.dashboard.view

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import dashboard.DashboardState
import dashboard.LocalPrivacyState
import app.dashboard.widget.SimpleIconButton
import app.locale.LocaleLocal
import app.ui.compose.AutoScalingText
import app.util.rememberSaveImageWithPermission
import app.utils.pxToDp
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.ScreenshotViewModel
import kotlinx.coroutines.delay
import map.LocalVrMapState
import ui.theme.aliDaoliFontFamily
import app.haptic.rememberHaptic

@Composable
fun AddressView(address: String, isPortrait: Boolean, modifier: Modifier) {
    // With an empty address nothing is composed, so the bottom padding is not reserved either.
    // Otherwise the text sits 128dp above the bottom in portrait and 68dp in landscape.
    if(address.isEmpty()) return
    Box(
        modifier = modifier.padding(start = 48.dp, end = 48.dp, bottom = if (isPortrait) 128.dp else 68.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        AutoScalingText(
            address,
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.primary,
            fontFamily = aliDaoliFontFamily,
            fontSize = 80.sp
        )
    }
}

@Composable
fun BackgroundCover(showing: Boolean) {
    // Returning early when hidden keeps the full-screen gradient box out of composition entirely.
    if(!showing) return
    // The stops tint only the top part of the screen: primary at the very top fading to
    // transparent at 40% of the height, then transparent down to the bottom.
    val gradientBrush = Brush.verticalGradient(
        0.0f to MaterialTheme.colorScheme.primary,
        0.4f to Color.Transparent,
        1.0f to Color.Transparent
    )
    Box(
        modifier = Modifier
            .background(gradientBrush)
            .fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {}
}

// White overlay that fades out, like a camera flash
@Composable
fun ScreenFlashView() {
    // `remember` keeps one Animatable across recompositions, and it starts fully opaque.
    val whiteBlock = remember {
        Animatable(1.0f)
    }
    // The Unit key runs this once each time the view enters composition, so each time
    // ScreenshotView adds it the flash plays again. After 30ms the alpha goes from 1 to 0 over
    // 1000ms, and the box stays in composition, fully transparent, until it is removed.
    LaunchedEffect(Unit) {
        delay(30)
        whiteBlock.animateTo(
            targetValue = 0.0f,
            animationSpec = tween(1000)
        )
    }
    // Reading `whiteBlock.value` here makes the box recompose on every animation frame.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White.copy(alpha = whiteBlock.value))
    )
}

@Composable
fun ScreenshotView() {
    val viewModel: ScreenshotViewModel = viewModel()
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // These start values are shown until each flow first emits.
    val isTilt by viewModel.isTilt.collectAsState(false)
    val showingCover by viewModel.showingCover.collectAsState(false)
    val address by viewModel.address.collectAsState("")
    val flashVisible by viewModel.flashVisible.collectAsState(false)
    // Children are drawn in order, so the flash covers the buttons, which cover the address text
    // and the gradient.
    Box(modifier = Modifier.fillMaxSize()) {
        BackgroundCover(showingCover)
        AddressView(address, isPortrait, Modifier.align(Alignment.BottomCenter))
        // The buttons fade in and out as the privacy state enters and leaves SCREENSHOT.
        AnimatedVisibility(
            visible = LocalPrivacyState.current == DashboardState.SCREENSHOT,
            enter = fadeIn(),
            exit = fadeOut()
        ) { ScreenshotViewButtons(isPortrait, isTilt, showingCover, address) }
        if(flashVisible) ScreenFlashView()
    }
}

@Composable
fun ScreenshotViewButtons(isPortrait: Boolean, isTiltOn: Boolean, isMaskOn: Boolean, address: String) {
    val viewModel: ScreenshotViewModel = viewModel()
    val hapticFeedback = rememberHaptic()
    val context = LocalContext.current
    val vrMapState = LocalVrMapState.current
    val superPinkMainColor = MaterialTheme.colorScheme.primary.toArgb()
    // The status bar's top inset arrives in pixels and is converted with `pxToDp`.
    val statusBarMargin = pxToDp(WindowInsets.statusBars.getTop(LocalDensity.current))
    // Only the language code is checked, and the result is passed to `fetchLocation`.
    val isChinese = LocaleLocal.current.language == "zh"
    val saveImage = rememberSaveImageWithPermission()
    // This value sets the top padding of the toggle column: with a 24dp status bar it is 32dp, and
    // the column starts 32 + 88 = 120dp from the top.
    val bottomPadding = statusBarMargin + 8.dp
    Box(modifier = Modifier.fillMaxSize()) {
        // The capture button is bottom-centred, 48dp above the bottom in portrait and 24dp in
        // landscape.
        SimpleIconButton(
            R.drawable.ic_screenshot_portrait, R.string.screenshot,
            ConfirmFlashLambda(hapticFeedback, saveImage, viewModel, vrMapState, context,
                isMaskOn, superPinkMainColor, address, isPortrait),
            Modifier.align(Alignment.BottomCenter).padding(bottom = if(isPortrait) 48.dp else 24.dp), 48.dp)
        Column(modifier = Modifier.align(Alignment.TopEnd).padding(top = bottomPadding + 44.dp * 2, end = 14.dp),
            verticalArrangement = Arrangement.Top) {
            // Each toggle shows its filled icon while its state is on. For the location button, a
            // non-empty address counts as on.
            SimpleIconButton(if(isTiltOn) R.drawable.ic_map_tilt_fill else R.drawable.ic_map_tilt, R.string.tilt,
                { viewModel.toggleMapTile(vrMapState) })
            // The negative y offsets of -4dp and -8dp move the icons up without changing the
            // layout size, which tightens the spacing in the column.
            SimpleIconButton(if(isMaskOn) R.drawable.ic_map_mask_fill else R.drawable.ic_map_mask, R.string.mask,
                { viewModel.toggleMapCover() }, Modifier.offset(y = (-4).dp))
            SimpleIconButton(if(address.isNotEmpty()) R.drawable.ic_map_address_fill else R.drawable.ic_map_address, R.string.location,
                { viewModel.fetchLocation(vrMapState, isChinese) },
                Modifier.offset(y = (-8).dp))
        }
    }
}
