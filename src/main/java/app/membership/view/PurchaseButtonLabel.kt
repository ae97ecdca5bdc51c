/*
 * Draws the purchase button's label inside a row: the localized purchase-now string in the
 * titleMedium style, colored with ColorTokens.purchaseLabelColor rather than the theme's content
 * color.
 */
package app.membership.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dalvoro.voyagerevealedandroid.R

object PurchaseButtonLabel {
    @Composable
    operator fun RowScope.invoke() {
        val s = stringResource(R.string.membership_purchase_now)
        Text(s, color = ColorTokens.purchaseLabelColor, style = MaterialTheme.typography.titleMedium)
    }
}
