/*
 * Routes a captured call to one of the MapStyleSettings methods chosen by an integer kind, passing
 * the stored LayerNode, the invoking Composer and the stored flags with bit 0 set. Kinds 0 to 26
 * each map to one named method, and every other kind ends at printColor.
 */
package mapbox.style

import androidx.compose.runtime.Composer
import layer.LayerNode

/**
 * Instances are immutable, so the chosen method, node and flags stay the same across repeated
 * invocations.
 */
class ComposableLayerCall(val target: MapStyleSettings, val style: LayerNode, val flags: Int, val kind: Int) : Function2<Composer, Int, Unit> {
    /**
     * The changed parameter is ignored; the stored flags alone decide the value passed on.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // For example, kind 0 with flags 2 calls baseLayer(style, composer, 3).
            0 -> target.baseLayer(style, composer, flags or 1)
            1 -> target.displayName(style, composer, flags or 1)
            2 -> target.highlightOutline(style, composer, flags or 1)
            3 -> target.highlightToBuildingId(style, composer, flags or 1)
            4 -> target.highlightToColor(style, composer, flags or 1)
            5 -> target.highlightToFillAndBorder(style, composer, flags or 1)
            6 -> target.highlightToFillColor(style, composer, flags or 1)
            7 -> target.highlightToOutlineColor(style, composer, flags or 1)
            8 -> target.isAllowedFor3DBuildings(style, composer, flags or 1)
            9 -> target.isAutoZoomEnabled(style, composer, flags or 1)
            10 -> target.isCompassAxisPositionsEnabled(style, composer, flags or 1)
            11 -> target.isFixedColorEnabled(style, composer, flags or 1)
            12 -> target.isInternalBackgroundEnabled(style, composer, flags or 1)
            13 -> target.isInternalMarkersVisibleOnLayerEnabled(style, composer, flags or 1)
            14 -> target.isRoadColorLimitsEnabled(style, composer, flags or 1)
            15 -> target.isShowArrowsEnabled(style, composer, flags or 1)
            16 -> target.isShowDeemedRoadsBothDirectionsOnLayer(style, composer, flags or 1)
            17 -> target.isVectorPreviewEnabled(style, composer, flags or 1)
            18 -> target.komerchorId(style, composer, flags or 1)
            19 -> target.landColor(style, composer, flags or 1)
            20 -> target.layerContentPrimary(style, composer, flags or 1)
            21 -> target.layerContentSecondary(style, composer, flags or 1)
            22 -> target.mapStyleLoadCause(style, composer, flags or 1)
            23 -> target.mapStyleLoadId(style, composer, flags or 1)
            24 -> target.mapStyleLoadSource(style, composer, flags or 1)
            25 -> target.mapStyleLoadType(style, composer, flags or 1)
            // Any unmatched kind, negative ones included, reaches printColor.
            26 -> target.overriddenThemeId(style, composer, flags or 1)
            else -> target.printColor(style, composer, flags or 1)
        }
    }
}
