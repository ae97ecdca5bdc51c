/*
 * Wraps one of nineteen composable calls behind a plain @Composable () -> Unit, so a single class
 * can serve as the content for many different screens and widgets. The integer kind picks the
 * branch, and value carries that branch's only argument, which is cast back to the type the branch
 * expects. Because the branch and its argument are fixed at construction, the creator of the
 * object is the only place that decides what gets rendered.
 */
package app.main.compose

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import app.attribution.ActionRunnable
import app.auth.ui.mainButtonView
import app.badge.view.CloseButtonView
import app.badge.view.MainContentView
import app.badge.ui.BadgeViewModelAction
import app.datamanagement.ui.CloudSingleFileItemView
import app.datamanagement.ui.DataExportScreen
import app.datamanagement.ui.PathSegmentsView
import app.datamanagement.ui.ThirdAppDataGuideEntryView
import app.level.CountryFlag
import app.level.LevelAreaInfo
import app.level.LevelAreaViewStatic
import app.map.compose.MapViewLifecycle
import app.mapbox.MapboxMapViewLifecycle
import app.membership.view.MembershipPurchaseView
import app.settings.screen.DashboardGuideScreens
import app.settings.screen.DashboardGuideType
import app.settings.screen.FogRange
import app.settings.screen.guideBannerItemView
import app.settings.widget.SettingsItemViews
import ui.theme.VoyageRevealedTheme
import app.map2.MapViewLifecycle as TencentMapViewLifecycle
import billing.PurchaseProduct
import com.baidu.mapapi.map.MapView
import com.dalvoro.voyagerevealedandroid.business.badge.model.BadgeInfo
import com.dalvoro.voyagerevealedandroid.region.CountryInfo
import items.SettingsItemData
import model.BackupFile
import model.ExportType
import model.ImportType
import monthlyreport.screen.badgeCardView

/**
 * Callers must pair kind with a value of the matching type. All three fields are read-only, so an
 * instance renders the same branch on every recomposition.
 */
private class ComposableDispatch(
    val value: Any?,
    val changedBits: Int,
    val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // If value doesn't match kind, a ClassCastException is thrown. Any kind outside 0..17
        // falls through to LevelAreaViewStatic.
        when (kind) {
            // Kind 0 calls BadgeIconBadge as an extension on BoxScopeInstance, so here value has
            // to be that layout scope object rather than a data model.
            0 -> (value as BoxScopeInstance).BadgeIconBadge()
            1 -> DashboardGuideScreens.DashboardGuideSettingsScreen(value as DashboardGuideType)
            2 -> guideBannerItemView(value as FogRange)
            3 -> CloseButtonView(value as BadgeViewModelAction)
            4 -> MainContentView(value as BadgeInfo)
            5 -> SettingsItemViews.SettingsListItemView(value as SettingsItemData)
            6 -> mainButtonView(value as ActionRunnable)
            // Kinds 7, 14 and 16 each expect a different map SDK's MapView class (Baidu, Tencent
            // and Mapbox), and passing another SDK's view fails the cast.
            7 -> MapViewLifecycle(value as MapView)
            8 -> MembershipPurchaseView.purchaseButton(value as PurchaseProduct)
            // The value has to be an ArrayList, not just any List; generic element types are
            // erased, so only the ArrayList part of the cast is checked here.
            9 -> badgeCardView(value as ArrayList<BadgeInfo>)
            10 -> CloudSingleFileItemView(value as BackupFile)
            // As with kind 9, only the List part of this cast is checked at runtime.
            11 -> PathSegmentsView(value as List<String>)
            12 -> DataExportScreen(value as ExportType)
            13 -> ThirdAppDataGuideEntryView(value as ImportType)
            14 -> TencentMapViewLifecycle(value as com.tencent.tencentmap.mapsdk.maps.MapView)
            // Kind 15 expects an already-built ComposableLambda and hands it to
            // VoyageRevealedTheme.
            15 -> VoyageRevealedTheme(value as ComposableLambda)
            16 -> MapboxMapViewLifecycle(value as com.mapbox.maps.MapView)
            17 -> CountryFlag(value as CountryInfo)
            else -> LevelAreaViewStatic(value as LevelAreaInfo)
        }
    }
}
