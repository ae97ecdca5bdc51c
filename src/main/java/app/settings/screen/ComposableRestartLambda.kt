/*
 * Re-runs one of two settings composables with the stored screen state when Compose invokes it as
 * a (Composer, Int) function. The incoming Int argument is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Restart callback that re-invokes one of the settings screen composables.
 */
internal class ComposableRestartLambda(
    private val screenState: SettingsScreenState,
    private val changedFlags: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, unused: Int) {
        // Kind 0 re-runs guideBannerView and any other value re-runs thirdAppDataGuideScreen. Both
        // receive the captured flags with bit 0 set, passed through updateChangedFlags.
        when (kind) {
            0 -> guideBannerView(screenState, composer, updateChangedFlags(changedFlags or 1))
            else -> thirdAppDataGuideScreen(screenState, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
