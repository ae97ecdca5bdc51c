package guide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.main.compose.BottomBarHeight
import app.utils.noRippleClickable
import com.dalvoro.voyagerevealedandroid.R
import dashboard.buttons
import android.content.res.Configuration

/** The guide with the dashboard collapsed: the record button's tip. */
object NormalGuideView {
    /** The width of the record tip. */
    val width = 220.dp

    /** The record button's tip: what a tap does now. */
    @Composable
    fun Content(scope: ColumnScope, isSelected: Boolean) {
        Text(
            text = stringResource(
                if (isSelected) R.string.user_guide_record_tip_recording else R.string.user_guide_record_tip_content
            ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    /** A scrim over the screen, closed by a tap, with the tip above the record button. */
    @Composable
    fun normalGuideView(isRecording: Boolean, onClick: () -> Unit) {
        GuideScrim(onClick) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = BottomBarHeight + 96.dp)
            ) {
                RecordViewContent(isRecording)
            }
        }
    }
}

/** The guide with the dashboard expanded: the tip of each tool beside it. */
object ExpandedGuideView {
    @Composable
    fun expandedGuideView(onClick: () -> Unit) {
        val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
        GuideScrim(onClick) {
            Column(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 100.dp, end = 64.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.End,
            ) {
                buttons.forEach { DashboardItemContent(isPortrait, it) }
            }
        }
    }
}

/** Dims the screen under a guide; a tap anywhere closes the guide. */
@Composable
private fun GuideScrim(onClick: () -> Unit, content: @Composable androidx.compose.foundation.layout.BoxScope.() -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .noRippleClickable(onClick),
        content = content,
    )
}
