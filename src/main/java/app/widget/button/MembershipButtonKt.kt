/*
 * Renders a 32.dp pill button whose look follows the shared membership flag from MembershipState,
 * read as Compose state. Non-members get a leading accent-tinted icon, narrower padding and
 * accent-colored text. Members get onPrimary text and no icon. Reading the flag's value during
 * composition makes the button recompose when the flag changes.
 */
package app.widget.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.membership.view.ColorTokens
import membership.MembershipState
import com.dalvoro.voyagerevealedandroid.R

@Composable
fun MembershipButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val isMembership = membership.MembershipState.isMembership.collectAsState()

    // Disabled wins over the membership check, so a disabled member still gets onSurface at 0.38f
    // alpha rather than onPrimary.
    val contentColor =
        if (!enabled) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f) else if (isMembership.value) MaterialTheme.colorScheme.onPrimary else ColorTokens.MembershipAccent

    Button(
        onClick = remember(isMembership, onClick) {
            { onClick() }
        },
        modifier = modifier.height(32.dp),
        enabled = enabled,
        shape = RoundedCornerShape(16.dp),
        contentPadding = PaddingValues(
            horizontal = if (isMembership.value) 16.dp else 8.dp,
        ),
    ) {
        Row(
            modifier = Modifier.padding(top = 1.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The icon shows only when the flag is false, and its content description is read from
            // string resources.
            if (!isMembership.value) {
                Icon(
                    modifier = Modifier.padding(end = 4.dp).size(16.dp),
                    painter = painterResource(R.drawable.ic_settings_membership),
                    contentDescription = stringResource(R.string.membership_privilege),
                    tint = ColorTokens.MembershipAccent
                )
            }
            Text(
                text = text,
                color = contentColor,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}
