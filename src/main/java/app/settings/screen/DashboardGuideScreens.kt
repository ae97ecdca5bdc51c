/*
 * Shows a dashboard guide screen whose title and card content depend on the guide type. It also
 * builds the navigation route that opens that screen. The route carries the type as its ordinal
 * number, so the receiving destination has to map that number back to a DashboardGuideType.
 */
package app.settings.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.ui.compose.CommonTopAppBar
import app.ui.compose.RoundCardWithPadding
import com.dalvoro.voyagerevealedandroid.R

@Composable
fun DashboardGuideSettingsScreen(dashboardGuideType: DashboardGuideType) {
    // Starts empty and is assigned by the when below before CommonTopAppBar reads it.
    var dashGuideTitle = ""
    Column(
        Modifier.fillMaxSize().padding(),
        verticalArrangement = Arrangement.Top
    ) {
        // The when covers both types without an else branch, so a new DashboardGuideType needs its
        // own title branch here.
        when (dashboardGuideType) {
            DashboardGuideType.FOG_STYLE_SETTINGS -> {
                dashGuideTitle = stringResource(R.string.fog_style_settings)
            }

            DashboardGuideType.DRAW_TRACE -> {
                dashGuideTitle = stringResource(R.string.draw_trace)
            }
        }
        CommonTopAppBar(dashGuideTitle)
        RoundCardWithPadding {
            DashboardGuideCardContent(dashboardGuideType)
        }
    }
}

fun NavHostController.navigateToDashboardGuide(type: DashboardGuideType) {
    val queryParams = mutableListOf<String>()
    // Encodes the enum by its position. For example, a type with ordinal 1 yields the route
    // dashboard_guide_settings?type=1.
    queryParams += "type=${type.ordinal}"
    val route = if (queryParams.isEmpty()) {
        "dashboard_guide_settings"
    } else {
        "dashboard_guide_settings" + "?" + queryParams.joinToString("&")
    }
    navigate(route)
}
