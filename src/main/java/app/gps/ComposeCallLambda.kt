/*
 * Holds a selector and a string, and when invoke runs inside composition it renders the string
 * with one of five composables chosen by the selector.
 */
package app.gps

import androidx.compose.runtime.Composable
import app.level.textContent
import app.level.textLabel
import app.membership.view.MembershipPurchaseView
import app.membership.view.MembershipWebview

class ComposeCallLambda(
    private val contentConstant: Int,
    private val shareContent: String,
    private val baseLevel: Int
) {

    @Composable
    fun invoke() {

        // Values 0 to 3 pick fixed views. Negative numbers and anything above 3 fall through to
        // the top-level textLabel, which is a different function from the LevelInfoView.textLabel
        // used for 0.
        when (contentConstant) {
            0 -> {

                LevelInfoView.textLabel(
                    invalidContent = shareContent
                )
            }

            1 -> {

                MembershipPurchaseView.queryFailedTipView(
                    invalidContent = shareContent
                )
            }

            2 -> {

                MembershipWebview.showWebviewContent(
                    invalidContent = shareContent
                )
            }

            3 -> {

                textContent(
                    invalidContent = shareContent
                )
            }

            else -> {

                textLabel(
                    invalidContent = shareContent
                )
            }
        }
    }
}
