/*
 * Provides rounded Material 3 cards. RoundCard sets 14 dp corners, elevated-card elevation and
 * container colors. RoundCardWithPadding builds on it with outer margins, full width and an inner
 * padded column around the content.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun RoundCard(
    modifier: Modifier,
    containerColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    content: @Composable ColumnScope.() -> Unit
) {

    // contentColor is the theme's matching content color for containerColor, so children that
    // take the default content color stay readable on the background.
    Card(
        modifier,
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(
            containerColor = containerColor,
            contentColor = contentColorFor(containerColor)
        ),
        elevation = CardDefaults.elevatedCardElevation()
    ) {
        content()
    }
}

/**
 * Defaults to surfaceContainer, unlike RoundCard's surfaceVariant.
 */
@Composable
fun RoundCardWithPadding(
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainer,
    content: @Composable ColumnScope.() -> Unit
) {
    // The outer padding has no bottom, so stacked cards are spaced only by each card's 14 dp top
    // margin. Padding comes before fillMaxWidth, so the card fills the width left inside the side
    // margins.
    RoundCard(
        modifier
            .padding(start = 14.dp, end = 14.dp, top = 14.dp)
            .fillMaxWidth(),
        content = {
            Column(
                Modifier
                    .padding(14.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                // Content runs in the inner Column's scope, so its children stack from the top
                // inside 14 dp of padding.
                content()
            }
        },
        containerColor = containerColor
    )
}
