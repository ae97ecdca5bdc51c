package app.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Empty space of [space] height in a column. */
@Composable
fun VerticalSpacer(space: Dp) = Spacer(Modifier.height(space))

/** Empty space of [space] width in a row. */
@Composable
fun HorizontalSpacer(space: Dp) = Spacer(Modifier.width(space))
