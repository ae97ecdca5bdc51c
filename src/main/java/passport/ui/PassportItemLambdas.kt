/*
 * Holds the passport list's three composable item bodies (level info, passport map, region
 * selector) as stored values, so each item call reuses one lambda instance.
 */
package passport.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.level.LevelInfoView
import app.passport.map.PassportMapView
import passport.widget.region.PassportRegionSelectView

internal object PassportItemLambdas {
    val firstItem: @Composable LazyItemScope.() -> Unit = { LevelInfoView() }
    val secondItem: @Composable LazyItemScope.() -> Unit = { PassportMapView() }
    val thirdItem: @Composable LazyItemScope.() -> Unit = { PassportRegionSelectView() }
}
