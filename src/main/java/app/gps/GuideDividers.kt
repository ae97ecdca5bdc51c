package app.gps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The short line joining a guide tip to the control on its right. */
@Composable
fun TipDivider(modifier: Modifier = Modifier) {
    Box(modifier.size(width = 16.dp, height = 1.dp).background(MaterialTheme.colorScheme.surfaceContainer))
}

/** The line joining a guide tip to the control below it. */
@Composable
fun vDivider(modifier: Modifier = Modifier) {
    Box(modifier.size(width = 1.dp, height = 24.dp).background(MaterialTheme.colorScheme.surfaceContainer))
}
