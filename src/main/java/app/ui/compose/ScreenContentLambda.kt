/*
 * Uses kind to pick one of several content bodies, each reading its data from the single captured
 * value. That value must be of the type the chosen branch casts it to, or the cast throws. Kinds 0
 * to 4 draw content and return Unit. Any other kind treats p1 as a Modifier and returns it made
 * clickable.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.badge.view.MainContentView
import app.badge.view.RarityView
import app.datamanagement.ui.ThirdAppDataGuideEntryView
import app.membership.view.showWebviewContent
import app.settings.screen.DataSource
import app.settings.screen.GuideBannerView
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.badge.model.BadgeInfo
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function3
import model.ImportType
import ui.theme.getCardTitle

/** Shared content lambda; [kind] selects which piece of content is rendered. */
class ScreenContentLambda(
    val captured: Any,
    val kind: Int
) : Lambda<Any>(3), Function3<Any, Any, Any, Any> {

    /**
     * Needed because the casts to MutableState<String> and to a no-argument function are generic
     * casts that cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        when (kind) {
            // Passes the column scope and composer through unchanged but keeps only bits 1 to 3 of
            // the changed flags, so 0x1F becomes 0x0E.
            0 -> (captured as ComposableLambda)
                .invoke(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt() and 0x0E)

            1 -> {
                val item = captured as DataSource
                // Only four sources have guide text. Any other source gets empty title text, while
                // the spacer and banner below still render.
                val noticeText = when (item) {
                    DataSource.THIRD_CLOUD -> stringResource(R.string.how_to_get_cloud_jianguoyun)
                    DataSource.FOG_MACHINE -> stringResource(R.string.how_to_get_fog_machine_file)
                    DataSource.LIFETIME_FOOTPRINTS -> stringResource(R.string.how_to_get_lifetime_footprints_file)
                    DataSource.LING_GAN -> stringResource(R.string.how_to_get_ling_gan_file)
                    else -> ""
                }
                Text(noticeText, style = getCardTitle(MaterialTheme.typography))
                VerticalSpacer(14.dp)
                GuideBannerView(item)
            }

            2 -> {
                val badgeInfo = captured as BadgeInfo
                MainContentView(badgeInfo)
                RarityView(badgeInfo.timestamp, badgeInfo.rarity)
            }

            // Reading the state's value here, during composition, means a change to the captured
            // MutableState recomposes the web view content with the new string.
            3 -> showWebviewContent((captured as MutableState<String>).value)
            4 -> ThirdAppDataGuideEntryView(captured as ImportType)
            else -> return (p1 as Modifier).clickable(
                remember { MutableInteractionSource() },
                null,
                onClick = captured as () -> Unit
            )
        }
        // Kinds 0 to 4 end here. The else branch has already returned its Modifier, which uses one
        // remembered interaction source and a null indication.
        return Unit
    }
}
