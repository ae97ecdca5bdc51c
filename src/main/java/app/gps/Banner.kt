/*
 * Shows pages in a full-width HorizontalPager and reports taps as the index of the page on screen,
 * with a pointer handler fed by two remembered state holders. BannerIndicator draws a row of dots
 * whose width grows with the page count, and it relaunches a scroll effect on its LazyRow whenever
 * the current page changes. IndicatorItem paints one dot, pill-shaped when selected and round
 * otherwise.
 */
package app.gps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.utils.debouncedClickable

@Composable
fun Banner(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    userScrollEnabled: Boolean = true,
    onPageClick: (Int) -> Unit = {},
    pageContent: @Composable (page: Int) -> Unit,
) {

    // remember keeps both holders across recompositions, so a restarted pointer handler writes
    // into the same objects; Banner only passes them on.
    val pagerPressedIndex =
        remember {
            mutableIntStateOf(0)
        }

    val pressed =
        remember {
            mutableStateOf(false)
        }

    Box(
        modifier = modifier.fillMaxWidth()
    ) {

        HorizontalPager(
            state = pagerState,
            modifier =
                Modifier
                    .pointerInput(pagerState.currentPage) {
                        PagerPointerInputSuspend(
                            pagerState = pagerState,
                            firstPressIndex = pagerPressedIndex,
                            isPressed = pressed
                        )(this)
                    }
                    .debouncedClickable(
                        onClick =
                            remember(pagerState, onPageClick) {
                                { onPageClick(pagerState.currentPage) }
                            }
                    )
                    .fillMaxSize(),
            userScrollEnabled = userScrollEnabled
        ) {
            pageContent(it)
        }
    }
}

@Composable
fun BannerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    selectedSize: Dp = 8.dp,
    indicatorSize: Dp = 4.dp,
    distance: Dp = 2.dp,
    selectedColor: Color = MaterialTheme.colorScheme.onSurface,
    indicatorColor: Color = MaterialTheme.colorScheme.outlineVariant
) {

    val lazyListState =
        rememberLazyListState()

    // Each change of currentPage cancels any running scroll effect and starts a new one on the
    // same list state.
    LaunchedEffect(pagerState.currentPage) {
        PagerScrollEffect(
            pagerState = pagerState,
            listState = lazyListState
        )
    }

    // With the defaults and five pages this gives 8 + 6 × (2 × 2 + 4) = 56 dp: one padded dot slot
    // per page plus one spare, with the selected size on top.
    val width =
        selectedSize + (pagerState.pageCount + 1) * (distance * 2 + indicatorSize)

    LazyRow(
        modifier =
            modifier
                .height(12.dp)
                .width(width),
        state = lazyListState,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        content =
            PagerLazyRowBuilder(
                pagerState = pagerState,
                selectedWidth = selectedSize,
                defaultWidth = indicatorSize,
                activeColor = selectedColor,
                inactiveColor = indicatorColor,
                height = distance
            )
    )
}

@Composable
fun IndicatorItem(
    selected: Boolean,
    selectedColor: Color,
    indicatorColor: Color,
    size: Dp,
    height: Dp,
    distance: Dp
) {

    val finalColor =
        if (selected) selectedColor else indicatorColor

    // A corner radius of half the height gives the selected bar fully rounded ends.
    val finalShape =
        if (selected) RoundedCornerShape(height.div(2)) else CircleShape

    Box(
        modifier =
            Modifier
                .padding(distance)
                .background(color = finalColor, shape = finalShape)
                .width(size)
                .height(height)
    )
}
