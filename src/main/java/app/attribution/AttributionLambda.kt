package app.attribution

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dalvoro.voyagerevealedandroid.R

/**
 * Each of the four shared instances draws one fixed text, picked by kind when composed.
 */
class AttributionLambda(val kind: Int) {
    @Composable
    fun Content() {
        when (kind) {
            // Kind 0 emits nothing, so this slot takes no space in the layout.
            0 -> {}
            // The error text is larger than the other cases: 20sp and bold.
            1 -> Text(
                stringResource(R.string.attribution_error),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            2 -> Text(stringResource(R.string.frag_home_attribution_title), fontWeight = FontWeight.Bold)
            else -> Text(stringResource(2131755547))
        }
    }

    companion object {
        @JvmField val ATTRIBUTION_TITLE = AttributionLambda(0)
        @JvmField val ATTRIBUTION_ERROR = AttributionLambda(1)
        @JvmField val ATTRIBUTION_LABEL = AttributionLambda(2)
        @JvmField val ATTRIBUTION_MENU = AttributionLambda(3)
    }
}
