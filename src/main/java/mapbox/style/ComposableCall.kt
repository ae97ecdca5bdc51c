/*
 * Dispatches a deferred composable call to a MapAppearanceSettings target: the class captures the
 * target, a LayerNode, a flag word and a kind code. When invoked with a Composer, it forwards
 * these to the settings method selected by kind. Kinds 0 to 17 reach the is* query methods and 18
 * to 28 reach the set* methods; any other kind goes to setMapStyleOverride.
 */
package mapbox.style

import androidx.compose.runtime.Composer
import layer.LayerNode

/**
 * All four constructor values are fixed at construction and reused unchanged on every invocation,
 * so one instance always repeats the same call.
 */
class ComposableCall(val target: MapAppearanceSettings, val style: LayerNode, val flags: Int, val kind: Int) :
    Function2<Composer, Int, Unit> {
    /**
     * The changed argument is never read; only the stored flags, with bit 0 forced on, reach the
     * target.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Setting the lowest bit keeps the other bits intact, e.g. flags 4 becomes 5 and flags
            // 5 stays 5.
            0 -> target.isAutoDeorbitFeedEnabled(style, composer, flags or 1)
            1 -> target.isForceDayModeEnabled(style, composer, flags or 1)
            2 -> target.isForceNightModeEnabled(style, composer, flags or 1)
            3 -> target.isMapObjectTapHandlingDisabled(style, composer, flags or 1)
            4 -> target.isTrafficEnabled(style, composer, flags or 1)
            5 -> target.isTrafficLayerHidden(style, composer, flags or 1)
            6 -> target.isTrafficLightsEnabled(style, composer, flags or 1)
            7 -> target.isTrafficSignsEnabled(style, composer, flags or 1)
            8 -> target.isUseLargeLabelsEnabled(style, composer, flags or 1)
            9 -> target.isUseOnlyDayStyleInTunnels(style, composer, flags or 1)
            10 -> target.isUseOnlySimpleAddressesForPoisDisabled(style, composer, flags or 1)
            11 -> target.isUseOnlySimpleAddressesForUserMarksDisabled(style, composer, flags or 1)
            12 -> target.isUseSimpleStyleForShadedAreasEnabled(style, composer, flags or 1)
            13 -> target.isUseSimpleStyleForUserMarksEnabled(style, composer, flags or 1)
            14 -> target.isWalkingPublicTransportEnabled(style, composer, flags or 1)
            15 -> target.isWeatherEnabled(style, composer, flags or 1)
            16 -> target.isWeatherWarningAutoShowEnabled(style, composer, flags or 1)
            17 -> target.isWtppEnabled(style, composer, flags or 1)
            // From kind 18 onward the dispatch switches from is* methods to set* methods.
            18 -> target.setAcceptableTemporaryRestrictionTypes(style, composer, flags or 1)
            19 -> target.setAlwaysShowTrafficIncidentsList(style, composer, flags or 1)
            20 -> target.setAppColorMode(style, composer, flags or 1)
            21 -> target.setDefaultShieldEnabled(style, composer, flags or 1)
            22 -> target.setDeorbitFeedActionAfter(style, composer, flags or 1)
            23 -> target.setDisabledMapStyleLayers(style, composer, flags or 1)
            24 -> target.setMapDetailLevel(style, composer, flags or 1)
            25 -> target.setMapLabelsLevel(style, composer, flags or 1)
            26 -> target.setMapStyle(style, composer, flags or 1)
            27 -> target.setMapStyleAction(style, composer, flags or 1)
            // Every kind not matched above, including negative numbers and values above 28, falls
            // through to setMapStyleOverride.
            28 -> target.setMapStyleVariant(style, composer, flags or 1)
            else -> target.setMapStyleOverride(style, composer, flags or 1)
        }
    }
}
