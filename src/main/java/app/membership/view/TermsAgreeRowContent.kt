/*
 * Lays out the terms line of a row: a description in the secondary text color, then link texts
 * whose taps call onTermsClick with the section to open.
 */
package app.membership.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.utils.noRippleClickable
import com.dalvoro.voyagerevealedandroid.R

@Composable
fun RowScope.TermsAgreeRowContent(onTermsClick: (String?) -> Unit, showRenewal: Boolean) {
  Text(text = stringResource(R.string.user_auth_desc), color = ColorTokens.secondaryText, style = MaterialTheme.typography.bodySmall)
  // The terms link passes null and the renewal link passes the #subscription-renewal fragment, so
  // one handler can tell the two taps apart.
  Text(
    text = stringResource(R.string.membership_terms),
    color = ColorTokens.linkText,
    style = MaterialTheme.typography.bodySmall,
    modifier = Modifier.padding(start = 4.dp).noRippleClickable({ onTermsClick(null) }))
  // The renewal link is shown only when showRenewal is true; otherwise the row holds the
  // description and the terms link.
  if (showRenewal) {
    Text(
      text = stringResource(R.string.subscription_renewal),
      color = ColorTokens.linkText,
      style = MaterialTheme.typography.bodySmall,
      modifier = Modifier.padding(start = 4.dp).noRippleClickable({ onTermsClick("#subscription-renewal") }))
  }
}
