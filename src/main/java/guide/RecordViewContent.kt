/*
 * Builds the record-page guide card. NormalGuideView's content sits inside a rounded,
 * surface-coloured box, and a vertical divider goes beneath it. Both are centred in a column whose
 * width is fixed to NormalGuideView.width. isSelected is passed straight through to
 * NormalGuideView.Content.
 */
package guide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.gps.vDivider

/**
 * 引导模式下记录页视图内容
 *
 * @param isSelected 是否为当前选中的页面
 */
@Composable
fun RecordViewContent(
    isSelected: Boolean
) {
    // The fixed outer width gives the card and the divider a shared centre line. The card itself
    // only grows to its content plus its padding.
    Column(
        // 居中
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.width(NormalGuideView.width)
    ) {
        // 视图内容
        Column(
            // 居中
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .background(
                    MaterialTheme.colorScheme.surfaceContainer,
                    RoundedCornerShape(14.dp)
                )
                .padding(horizontal = 14.dp, vertical = 8.dp)
        ) {
            // Passes the inner column's scope, so Content can use ColumnScope modifiers and lay
            // out inside the padded card.
            NormalGuideView.Content(this, isSelected)
        }
        // 分割线
        vDivider()
    }
}
