/*
 * A function object runs one navigation action picked by an integer code. Code 0 pops the back
 * stack, and 1 and 2 open the common webview for the privacy policy or user agreement. Code 3
 * opens the third-app data guide, and any other code navigates to the monthly_report route.
 */
package app.ui.compose

import androidx.navigation.NavHostController
import app.backup.CloudBackup
import app.nav.MembershipLinkType
import app.settings.screen.navigateToThirdAppDataGuide
import com.dalvoro.voyagerevealedandroid.R

class NavAction(private val navController: NavHostController, private val type: Int) : () -> Unit {
    override fun invoke() {
         when(type){
            0 -> { navController.popBackStack()}
            1 -> { navController.navigateToCommonWebview(R.string.privacy_policy, MembershipLinkType.PRIVAY)}
            2 -> {navController.navigateToCommonWebview(R.string.user_agreement, MembershipLinkType.USER_AGREEMENT)}
            // Clears CloudBackup's auth-failure flag before navigating to the guide.
            3 -> {
                CloudBackup.authFailedFlow.value = false
                navController.navigateToThirdAppDataGuide()
            }
            else -> navController.navigate("monthly_report") }
    }
}
