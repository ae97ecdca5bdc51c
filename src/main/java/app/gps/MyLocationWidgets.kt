/*
 * Shows the my-location icon and sends its taps to the record view model. MyLocationView observes
 * the view model's location state, which reads NO_LOCATION until the LiveData emits. It restarts
 * MapCameraEffect whenever the map camera parameters change. It then hands the state and a click
 * lambda to MyLocationViewStatic, which only maps the state to an icon and tint.
 */
package app.gps

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel
import map.MapState
import map.LocalVrMapState
import app.utils.noRippleClickable

@Composable
fun MyLocationView(
    modifier: Modifier,
) {
    val viewModel: RecordViewModel = viewModel()
    val mapState: MapState = LocalVrMapState.current
    // === 本地状态 ===
    val locationState: MyLocationState by viewModel.myLocationViewState.observeAsState(MyLocationState.NO_LOCATION)
    // The effect is keyed on the camera parameter value, so the running effect is cancelled and
    // relaunched each time that value changes.
    LaunchedEffect(mapState.cameraParams.value) { // 监听相机参数变化，更新位置状态
        MapCameraEffect(viewModel, mapState)
    }
    // === 主界面 ===
    val updateView: Function0<Unit> = { // 定义 lambda：触发地图到我的位置
        viewModel.handleOnLocationViewClick()
    }

    MyLocationViewStatic(locationState, updateView, modifier)
}

@Composable
fun MyLocationViewStatic(
    locationState: MyLocationState,
    updateView: Function0<Unit>,
    modifier: Modifier,
) {

    // === 本地状态 ===
    val resId: Int = when (locationState) { // 根据当前定位状态，决定显示使用的资源Id
        // There is no else branch, so every state needs an entry here. NO_LOCATION and
        // SHOWING_MARKER share one filled icon and differ only by tint.
        MyLocationState.NO_LOCATION -> R.drawable.ic_location_fill
        MyLocationState.NOT_CENTER -> R.drawable.ic_location_my_fill
        MyLocationState.SHOWING_MARKER -> R.drawable.ic_location_fill
        MyLocationState.HIDING_MARKER -> R.drawable.ic_location
    }

    val painter: Painter = painterResource(resId) // 获取资源ID对应的绘图资源
    val tint: Color =
        if (locationState == MyLocationState.NO_LOCATION) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface // 根据状态确定颜色

    val colorFilter: ColorFilter = ColorFilter.tint(tint)

    val resource: String = stringResource(R.string.current_location) // 获取本地化描述文本

    val sizedModifier = modifier.size(24.dp) // 应用尺寸修饰符

    // The wrapper is kept across recompositions and rebuilt only when a different updateView
    // instance is passed in.
    val onClick: Function0<Unit> = remember(updateView) { { updateView() } }

    // Size is applied before the click modifier, so the tap area is the 24dp icon.
    Image(painter, resource, sizedModifier.noRippleClickable(onClick), colorFilter = colorFilter) // 渲染图标，带颜色过滤
}
