/*
 * Lays out the redemption dialog as a padded column holding a title row with a close button, the
 * code input and the redeem button. Only the two MutableState values drive recomposition, because
 * codeState is a plain Ref box whose changes Compose does not observe. Input events and the redeem
 * click go to DispatchLambda objects built from these holders.
 */
package app.membership.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.attribution.DispatchLambda
import app.widget.button.PrimaryButton
import com.dalvoro.voyagerevealedandroid.R
import kotlin.jvm.internal.Ref

/**
 * 兑换码输入弹窗内容。
 *
 * 展示「输入兑换码」标题、关闭按钮、输入框与兑换按钮。
 */
@Composable
fun RedemptionDialogContent(
    dismissAction: SetFlagAction,
    isCodeEmpty: MutableState<Boolean>,
    codeState: Ref.ObjectRef<String>,
    isRedeemEnabled: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .padding(24.dp),
        verticalArrangement = Arrangement.Top
    ) {

        Row(horizontalArrangement = Arrangement.Start) {
            Text(
                text = stringResource(R.string.membership_enter_remption_code),
                style = MaterialTheme.typography.titleMedium,
            )
            // A fixed 140 dp gap, not a weight, separates title and close button, so the button's
            // position shifts with the title's length.
            Spacer(modifier = Modifier.width(140.dp))
            // Tapping the shared close icon runs dismissAction directly.
            IconButton(
                onClick = dismissAction,
                modifier = Modifier.size(24.dp),
                content = RedemptionDialogSingletons.closeIcon
            )

        }
        Spacer(Modifier.height(8.dp))

        // The input is active whenever isCodeEmpty is false.
        RedemptionCodeInput(
            active = !isCodeEmpty.value,
            dispatch = DispatchLambda(
                15,
                codeState,
                isRedeemEnabled
            )
        )
        Spacer(Modifier.height(14.dp))

        // The button is enabled only with isCodeEmpty false and isRedeemEnabled true, and if
        // either differs it stays disabled. Its click builds a DispatchLambda from the
        // app.passport.map package, not the imported one, and invokes it at once with the code
        // box, the empty flag and the dismiss action.
        PrimaryButton(
            text = stringResource(id = R.string.membership_redeem),
            onClick = {
                app.passport.map.DispatchLambda(
                    16,
                    codeState,
                    isCodeEmpty,
                    dismissAction
                )()
            },
            modifier = Modifier
                .width(265.dp)
                .height(48.dp),
            enabled = !isCodeEmpty.value && isRedeemEnabled.value,
            textStyle = MaterialTheme.typography.titleMedium
        )
    }
}
