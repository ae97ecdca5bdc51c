/*
 * Builds the permission management page, a top app bar over a lazy list of permission rows. The
 * list reads GPS and battery-optimization status once into remembered MutableState holders. It
 * passes those same holders to a lifecycle observer, registered while the list is composed, and to
 * the switch items, so a value written through them recomposes the matching row. Each row's look
 * and clickability depend only on its checked flag.
 */
package app.settings.screen

import android.content.Context
import android.os.PowerManager
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import android.os.Build
import app.ui.compose.CommonTopAppBar
import app.utils.rippleClickableIf
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppInfo
import location.isGpsEnabled
import ui.theme.ColorPalette
import ui.theme.packedColor

@Composable
fun PermissionManagementScreen() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        CommonTopAppBar(title = stringResource(R.string.permission_management))
        PermissionManagementListView()
    }
}

/**
 * Emits a rounded status row, an optional tip and a trailing spacer as siblings, so the caller's
 * container decides how they stack. A granted row shows only a check mark. An ungranted row shows
 * an error mark, a to-settings hint with an arrow and the tip text.
 */
@Composable
internal fun PermissionItemView(
    @StringRes titleId: Int,
    @StringRes tipId: Int,
    checked: Boolean,
    onItemClick: () -> Unit
) {
    val isPermissionGranted = checked
    // clip comes before the click modifier so the ripple stays inside the 14dp rounded corners;
    // the click handler is passed with !isPermissionGranted as its condition.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surfaceContainer, RoundedCornerShape(14.dp))
            .clip(RoundedCornerShape(14.dp))
            .fillMaxWidth()
            .height(48.dp)
            .rippleClickableIf(onItemClick, !isPermissionGranted),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val statusPainter = painterResource(
            if (isPermissionGranted) R.drawable.ic_settings_mark_check else R.drawable.ic_settings_mark_error
        )
        Image(
            painter = statusPainter,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp)
                .size(24.dp),
            colorFilter = ColorFilter.tint(
                if (isPermissionGranted) ColorPalette.swatch76.packedColor else ColorPalette.swatch73.packedColor
            )
        )
        // weight(1f) takes all leftover width, pushing the hint and arrow to the end edge.
        Text(
            text = stringResource(titleId),
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )

        // 只有在没有权限时才显示"前往设置"文字提示和箭头
        if (!isPermissionGranted) {
            Text(
                text = stringResource(R.string.to_settings),
                modifier = Modifier
                    .padding(end = 4.dp),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.labelMedium
            )
            Image(
                painter = painterResource(R.drawable.ic_navigate_next),
                contentDescription = stringResource(R.string.to_settings),
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.outline)
            )
        }
    }
    // 只有在没有权限时才显示描述
    if (!isPermissionGranted) {
        // Sits outside the Row, so the tip spans the full width below it.
        Text(
            text = stringResource(tipId),
            modifier = Modifier.padding(start = 14.dp, end = 14.dp, top = 8.dp),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.labelMedium
        )
    }

    // Added after every item, granted or not, so consecutive entries sit 28dp apart.
    Spacer(modifier = Modifier.height(28.dp))
}

@Composable
internal fun PermissionManagementListView() {
    val context = LocalContext.current
    // GPS 总开关状态
    val isGpsEnabled = remember { mutableStateOf(location.isGpsEnabled(context)) }
    // 耗电设置权限状态
    val targetIgnoringBatteryOptimizations = remember {
        // getSystemService returns an untyped nullable value, so it is cast to PowerManager and
        // compared with true; a missing service yields false, shown as not granted. Inside a
        // keyless remember, this is read only once.
        mutableStateOf(
            context.getSystemService(Context.POWER_SERVICE)?.let { it as PowerManager }
                ?.isIgnoringBatteryOptimizations(AppInfo.packageName) == true
        )
    }

    // 页面生命周期监听
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle, so a new owner gets the observer moved to it; onDispose unregisters
    // it so it does not outlive the list.
    DisposableEffect(lifecycle) {
        val observer = AttributionTelemetryHandler(context, isGpsEnabled, targetIgnoringBatteryOptimizations)
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    // 权限列表
    val listState = rememberLazyListState()
    // The list items get the same state objects as the effect above.
    LazyColumn(
        modifier = Modifier
            .padding(14.dp),
        state = listState,
        contentPadding = PaddingValues(
            start = 0.dp,
            top = 0.dp,
            end = 0.dp,
            bottom = 14.dp
        ),
    ) {
        // The two switch rows take different state holders, index 0 with GPS and index 1 with
        // battery optimization.
        item { PermissionSwitchLocationItem(0, context, isGpsEnabled) }
        item { PermissionStateItem(context, 0) }
        item { PermissionStateItem(context, 1) }
        // Rows 2 and 3 depend on the OS level: API 28 shows rows 0 and 1, API 30 adds row 2, and
        // API 33 or above shows all four.
        if (Build.VERSION.SDK_INT >= 29) item { PermissionStateItem(context, 2) }
        if (Build.VERSION.SDK_INT >= 33) item { PermissionStateItem(context, 3) }
        item { PermissionSwitchLocationItem(1, context, targetIgnoringBatteryOptimizations) }
    }
}
