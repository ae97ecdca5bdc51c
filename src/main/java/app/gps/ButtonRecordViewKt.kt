/*
 * Builds the record button in two forms: one driven by RecordViewModel and runtime permissions,
 * and a stateless one driven by a boolean and a click callback. The dynamic form observes the
 * recording flag, asks for notificationPermissions, and derives whether every location permission
 * in that set is granted. It passes its state holders into RecordButtonContent. The static form
 * animates colour, inner size, corner radius and angle between idle and recording targets, then
 * hands them to RecordButtonBackground.
 */
package app.gps

import android.Manifest
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel
import app.utils.noRippleClickable
import app.utils.shortToast
import app.haptic.rememberHaptic
import location.locationPermissions
import location.notificationPermissions
import ui.theme.ColorPalette
import ui.theme.packedColor

/**
 * OuterSize is the diameter of the static button's outer circle.
 */
val OuterSize = 62.dp
val ButtonSize = 48.dp
val IdleSize = 40.dp
/**
 * Inner shape size while recording: 48.dp / 2 = 24.dp, smaller than the 40.dp idle shape.
 */
val RecordingSize = ButtonSize / 2

/**
 * 记录按钮视图组件
 *
 * 该组件作为应用的录制功能入口，集成了权限处理和视觉交互功能。
 * 提供以下主要功能：
 *
 * 1. **权限处理**：
 *    - 管理定位权限和通知权限
 *    - 只根据定位相关权限判断是否可以开始记录
 *
 * 2. **录制控制**：
 *    - 通过ViewModel响应录制状态
 *    - 未授予定位权限时不开始录制
 *
 * @param modifier 用于自定义按钮外观和布局的修饰符
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ButtonRecordView(modifier: Modifier) {
    val context = LocalContext.current
    val model = viewModel<RecordViewModel>()
    // Reads as false until the LiveData emits a value.
    val observeAsState = model.isRecording.observeAsState(false)
    val haptic = rememberHaptic()
    val scope = rememberCoroutineScope()
    val showPermissionsDialog = remember { mutableStateOf(false) }
    val isPermissionRequested = remember { mutableStateOf(false) }
    // Becomes true when the permission callback reports a location permission as refused.
    val permissionsRejection = remember { mutableStateOf(false) }
    //用于管理通知以及定位权限
    val permissions = rememberMultiplePermissionsState(
        permissions = notificationPermissions,
        onPermissionsResult = {
            permissionsRejection.value = it[Manifest.permission.ACCESS_FINE_LOCATION] == false ||
                    it[Manifest.permission.ACCESS_COARSE_LOCATION] == false
        }
    )
    //只检测定位相关的权限
    val groupLocationPermissionState = permissions.permissions.filter {
        // Only entries also listed in locationPermissions are checked. If none match, the filtered
        // list is empty and all() returns true.
        it.permission in locationPermissions
    }.all { it.status.isGranted }

    // Unit as key means this runs once each time the view enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        //如果当前处于启动记录的状态中，这意味着定位权限请求成功之后可以接着查看是否已经授权过定位，如果已经授予了，那么可以接着开始
        if (model.shouldStartRecord) {
            // The flag is cleared before acting so that a later entry into composition does not
            // start recording a second time.
            model.shouldStartRecord = false
            // Uses the grant state captured when the effect started, not a value read again later.
            if (groupLocationPermissionState)
                ShouldStartRecordEffect(model, true, context)
            else
                shortToast(context, "未授予非后台定位权限, 无法记录")
        }
    }

    Surface(
        modifier = modifier,
        // 完全透明的背景
        color = Color.Transparent
    ) {
        RecordButtonContent(
            permissionsState = permissions,
            recordingState = observeAsState,
            onStateChange = haptic,
            viewModel = model,
            context = context,
            scope = scope,
            granted = groupLocationPermissionState,
            showLocationDialog = isPermissionRequested,
            showPermissionDialog = showPermissionsDialog,
            showPermissionFailedDialog = permissionsRejection
        )
    }
}

/**
 * 静态版本的记录按钮组件
 *
 * 这是一个简化的按钮版本，不包含权限处理。
 * 相比动态版本，该版本：
 * - 仅接收布尔状态表示录制状态，不依赖ViewModel
 * - 提供可自定义的点击回调
 * - 不包含权限检查机制
 *
 * @param recording 表示当前录制状态的布尔值
 * @param click 点击事件回调，当按钮被点击时触发
 * @param modifier 用于自定义按钮外观的修饰符
 */
@Composable
fun ButtonRecordViewStatic(
    recording: Boolean,
    click: ButtonRecordClick,
    modifier: Modifier
) {
    // 使用动画使按钮状态变化更平滑自然
    // 定义内部背景的动画量值
    val animateColor = animateColorAsState(if (recording) ColorPalette.swatch72.packedColor else ColorPalette.swatch71.packedColor)
    val animateShape = animateDpAsState(if (recording) RecordingSize else IdleSize)
    // Idle radius is half the 40.dp size (20.dp), which makes a circle. Recording uses 4.dp on
    // 24.dp, which gives a rounded square.
    val cornerRadius = animateDpAsState(if (recording) 4.dp else IdleSize / 2)
    // Rotates from 0 to 90 degrees as recording starts.
    val animateAngle = animateFloatAsState(if (recording) 90f else 0f)
    Surface(
        modifier = modifier
            .shadow(
                elevation = 2.dp,
                shape = CircleShape,
                spotColor = MaterialTheme.colorScheme.outline
            )
            .size(OuterSize)
            .noRippleClickable(remember(click) { { click() } }),
        // 圆形外形的按钮
        shape = CircleShape,
        color = MaterialTheme.colorScheme.surfaceContainer,
        shadowElevation = 2.dp
    ) {
        // Receives the State objects themselves rather than their values.
        RecordButtonBackground(animateColor, animateAngle, animateShape, cornerRadius)
    }
}
