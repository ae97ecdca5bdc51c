/*
 * A two-option text switch draws a rounded track, a sliding thumb and two clickable labels, and
 * the thumb sits under the selected label. mainTextSwitch keeps its own checked state and forwards
 * each change. textSwitch turns the checked flag into a pixel offset and animates it with an
 * Animatable. textSwitchImpl draws the track, thumb and labels. Label widths flow upward: each
 * textItem reports its measured width, textSwitchImpl keeps both widths to size the thumb, and
 * textSwitch turns the first width into the checked offset. The thumb stays invisible until that
 * first measurement places it.
 */
package app.ui.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.feedback.rememberClickFeedback
import app.utils.noRippleClickable
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * 将文本型布尔Switch设置组件封装成一个可复用的Composable函数。
 * 支持点击切换状态
 * @param item 左右两侧显示的文本
 * @param checked 初始布尔状态
 * @param onChange 当状态改变时回调事件
 * @param modifier 组件修饰符
 */
@Composable
fun mainTextSwitch(
    item: Pair<String, String>,
    modifier: Modifier = Modifier,
    checked: Boolean,
    onChange: (Boolean) -> Unit
) {
    // Seeded once from checked; remember has no key, so a later different checked argument does
    // not reset it, and only onChanged moves it.
    val isChecked: MutableState<Boolean> = remember { mutableStateOf(checked) }
    // The local state is set before onChange runs, so the switch redraws even if the caller never
    // passes a new checked value back.
    val onChanged: (Boolean) -> Unit =
        remember(onChange) {
            { value: Boolean ->
                isChecked.value = value
                onChange(value)
            }
        }
    // The interaction source is remembered here, so the press state survives recomposition.
    textSwitch(
        item = item,
        checked = isChecked.value,
        onChange = onChanged,
        modifier = modifier,
        colors = TextSwitchDefaults.colors(),
        style = TextSwitchDefaults.style(),
        source = remember { MutableInteractionSource() }
    )
}

/**
 * 将选项中的文字部分封装成一个函数
 * @param text 显示于界面的文本
 * @param color 文本颜色
 * @param fontSize 文本字号
 * @param minWidth 该组件的最小宽度
 * @param modifier 组件修饰符
 * @param onWidthChanged 用于回传组件宽度的回调函数
 */
@Composable
fun textItem(
    text: String,
    color: Color,
    fontSize: TextUnit,
    minWidth: Dp,
    modifier: Modifier,
    onWidthChanged: (Dp) -> Unit
) {
    val density = LocalDensity.current
    // The measured pixel width is converted to Dp with the current density; the lambda is rebuilt
    // only when the callback or density changes.
    val onPositioned: (LayoutCoordinates) -> Unit = remember(onWidthChanged, density) {
        { coordinates: LayoutCoordinates ->
            onWidthChanged(with(density) { coordinates.size.width.toDp() })
        }
    }
    // onGloballyPositioned sits after widthIn and before padding, so the reported width honours
    // minWidth and includes the 24dp of horizontal padding; a 40dp text with a smaller minWidth
    // reports 64dp.
    Box(
        modifier = modifier
            .widthIn(min = minWidth)
            .onGloballyPositioned(onPositioned)
            .padding(horizontal = 12.dp, vertical = 5.dp)
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = color,
            fontSize = fontSize
        )
    }
}

/**
 * Computes the thumb offset: the track padding in pixels when unchecked, and the first label's
 * width plus spacing when checked.
 */
@Composable
fun textSwitch(
    item: Pair<String, String>,
    checked: Boolean,
    onChange: (Boolean) -> Unit,
    modifier: Modifier,
    colors: CardColors2,
    style: TextSwitchStyle,
    source: MutableInteractionSource,
    indication: Indication? = null,
    spec: AnimationSpec<Float> = tween(100)
) {
    val density = LocalDensity.current

    val thumbPaddingPx = with(density) { style.padding.toPx() }

    // 选中时滑块的偏移量，在第一项测量出实际宽度后更新
    val maxOffset = remember {
        // Estimate used until the first label is measured; with itemMinWidth 60dp, spacing 8dp and
        // density 2, it starts at 136px.
        mutableFloatStateOf(with(density) { (style.itemMinWidth + style.spacing).toPx() })
    }

    // Reading maxOffset.floatValue in the key subscribes to it, so the lambda and targetOffset
    // follow each new measurement.
    val offsetOf: (Boolean) -> Float = remember(thumbPaddingPx, maxOffset.floatValue) {
        { isChecked: Boolean ->
            if (isChecked) maxOffset.floatValue else thumbPaddingPx
        }
    }
    val targetOffset = offsetOf(checked)
    // Created once at the first target; later targets are reached through animateTo, not by
    // recreating it.
    val animatable = remember { Animatable(targetOffset) }

    val coroutineScope = rememberCoroutineScope()

    val isMeasured = remember { mutableStateOf(false) }

    // Keyed only on checked, so a width change alone does not restart the animation.
    DisposableEffect(checked) {
        val job = coroutineScope.launch {
            animatable.animateTo(targetOffset, animationSpec = spec)
        }
        onDispose {
            // Cancelling on a new checked value lets the next animation start from wherever the
            // thumb currently is; it also stops the animation when the switch leaves composition.
            job.cancel()
        }
    }

    Box(modifier = modifier.wrapContentSize(Alignment.Center)) {
        textSwitchImpl(
            item = item,
            checked = checked,
            onChange = onChange,
            progress = animatable.asState(),
            checkedOffsetPx = maxOffset.floatValue,
            colors = colors,
            style = style,
            source = source,
            indication = indication,
            thumbVisible = isMeasured.value,
            onFirstItemWidth = { width: Dp ->
                val offsetPx = with(density) { (width + style.spacing).toPx() }
                maxOffset.floatValue = offsetPx
                // 首次测量完成后将滑块直接放到正确位置并显示
                if (!isMeasured.value) {
                    // snapTo suspends, so it runs in the scope; it uses the checked value captured
                    // in this composition.
                    coroutineScope.launch {
                        animatable.snapTo(if (checked) offsetPx else thumbPaddingPx)
                    }
                    // Set only once, so later width reports update maxOffset but never snap the
                    // thumb again.
                    isMeasured.value = true
                }
            }
        )
    }
}

/**
 * 开关的轨道、滑块与左右两项文本
 */
@Composable
fun BoxScope.textSwitchImpl(
    item: Pair<String, String>,
    checked: Boolean,
    onChange: (Boolean) -> Unit,
    progress: State<Float>,
    checkedOffsetPx: Float,
    colors: CardColors2,
    style: TextSwitchStyle,
    source: MutableInteractionSource,
    indication: Indication?,
    thumbVisible: Boolean,
    onFirstItemWidth: (Dp) -> Unit
) {
    val performFeedback = rememberClickFeedback()
    // Collected from the caller's source, the same one that draws the indication on the thumb.
    val isPressed = source.collectIsPressedAsState()
    val density = LocalDensity.current

    val leftWidth: MutableState<Dp> = remember { mutableStateOf(style.itemMinWidth) }
    val rightWidth: MutableState<Dp> = remember { mutableStateOf(style.itemMinWidth) }

    // 按下时滑块直接停在当前状态对应的位置，否则跟随动画
    val offsetPx = if (isPressed.value) {
        // The unchecked position repeats textSwitch's padding-in-pixels value, so a pressed thumb
        // matches the animation's resting point.
        if (checked) checkedOffsetPx else with(density) { style.padding.toPx() }
    } else {
        progress.value
    }

    // IntrinsicSize.Max sizes the track to the labels plus spacing, so the fillMaxSize Row below
    // does not stretch to the parent.
    Box(
        modifier = Modifier
            .align(Alignment.Center)
            .width(IntrinsicSize.Max)
            .background(color = colors.trackColor, shape = style.trackShape)
            .padding(all = style.padding)
    ) {
        // The lambda form of offset reads the value at placement. The thumb below is hidden by
        // alpha until it is measured. It takes the selected label's width, and animateContentSize
        // eases between two label widths of different size.
        val thumbOffset: Density.() -> IntOffset = remember(offsetPx) {
            { IntOffset(offsetPx.roundToInt(), 0) }
        }

        // 可移动滑块
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .offset(thumbOffset)
                .alpha(if (thumbVisible) 1.0f else 0.0f)
                .indication(source, indication)
                .height(style.thumbHeight)
                .requiredWidth(if (checked) rightWidth.value else leftWidth.value)
                .animateContentSize()
                .background(color = colors.thumbColor, shape = style.thumbShape)
        )
        // Labels are separated by style.spacing, which is why the checked offset equals the first
        // width plus spacing.
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(space = style.spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the first label acts only when checked; tapping the label already selected
            // does nothing, and feedback fires before onChange.
            val onFirstClick: () -> Unit = remember(checked, performFeedback, onChange) {
                {
                    if (checked) {
                        performFeedback(false)
                        onChange(false)
                    }
                }
            }
            // The left width both sizes the thumb when unchecked and is passed up to set the
            // checked offset.
            val onFirstWidth: (Dp) -> Unit = remember(onFirstItemWidth) {
                { width: Dp ->
                    leftWidth.value = width
                    onFirstItemWidth(width)
                }
            }
            // The selected colour goes to whichever label the thumb covers, here the first when
            // unchecked.
            textItem(
                text = item.first,
                color = if (checked) colors.textColor else colors.selectedTextColor,
                fontSize = style.fontSize,
                minWidth = style.itemMinWidth,
                modifier = Modifier.noRippleClickable(onFirstClick),
                onWidthChanged = onFirstWidth
            )
            // The mirror of onFirstClick: only switches on when currently unchecked.
            val onSecondClick: () -> Unit = remember(checked, performFeedback, onChange) {
                {
                    if (!checked) {
                        performFeedback(true)
                        onChange(true)
                    }
                }
            }
            // The right width only sizes the thumb, because the offset is measured from the left
            // edge.
            val onSecondWidth: (Dp) -> Unit = remember {
                { width: Dp ->
                    rightWidth.value = width
                }
            }
            textItem(
                text = item.second,
                color = if (checked) colors.selectedTextColor else colors.textColor,
                fontSize = style.fontSize,
                minWidth = style.itemMinWidth,
                modifier = Modifier.noRippleClickable(onSecondClick),
                onWidthChanged = onSecondWidth
            )
        }
    }
}
