/*
 * Draws a filled button whose container colors come from the two constants below and whose content
 * color comes from ColorPalette.swatch85. Callers set only the label, the modifier and the enabled
 * state. ButtonDefaults.buttonColors lets Button switch between the enabled and disabled container
 * colors by itself, so no state is kept here.
 */
package app.widget.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.membership.view.MembershipAction
import ui.theme.ColorPalette
import ui.theme.packedColor

/**
 * Container color while the button is enabled; it is public, so other code can match it.
 */
val WechatButtonContainerColor = Color(0xFF07C160)
/**
 * Container color that Button uses while enabled is false.
 */
val WechatButtonDisabledContainerColor = Color(0xFFA0D599)

/**
 * 微信按钮：
 * - 高度 48dp, 内边距 32dp, 字号 16sp, containerColor #07C160
 */
@Composable
fun WechatButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The click always runs MembershipAction.WECHAT_LOGIN. Height is fixed at 48dp and the corner at
    // 8dp, so this button is not a pill like the others.
    Button(
        onClick = MembershipAction.WECHAT_LOGIN,
        modifier = modifier.height(48.dp),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = WechatButtonContainerColor,
            contentColor = ColorPalette.swatch85.packedColor,
            disabledContainerColor = WechatButtonDisabledContainerColor,
            disabledContentColor = ColorPalette.swatch85.packedColor.copy(alpha = 0.7f)
        ),
        contentPadding = PaddingValues(horizontal = 32.dp),
    ) {
        // A color set on Text takes precedence over the button's contentColor, so a disabled label
        // shows swatch85 at 0.38 alpha. The fixed 16sp size is applied without any text style.
        Text(
            text = text,
            fontSize = 16.sp,
            color = if (enabled) ColorPalette.swatch85.packedColor else
                ColorPalette.swatch85.packedColor.copy(alpha = 0.38f),
            maxLines = 1
        )
    }
}
