/*
 * Runs one callback body chosen by kind, with p1 as the call's argument and receiver and extra as
 * values fixed at construction; each branch casts all three to the types it expects. The bodies
 * cover Mapbox telemetry, style images, import config and layer order, passport map taps,
 * settings, badge and membership lazy lists, preference reads, a server URL field, a progress
 * value, a checkerboard swatch with a slider thumb, and pointer positions. Kinds with no branch of
 * their own, 6 and 15 to 17 among them, reach the final branch, which stores a MapboxMap in a
 * MapHolder.
 */
package app.attribution

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.view.ThumbDrawer
import app.compose.view.ToolbarContainer
import app.datamanagement.ui.saveServerUrl
import app.effects.MapCleanup
import app.export.ReplayFlags
import app.export.exportRawPoints
import app.mapplugin.MapPlugin
import app.passport.map.selectZoneAt
import zone.ZoneSelection
import app.telemetry.TelemetryPlugin
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.badge.viewmodel.BadgeViewModel
import com.dalvoro.voyagerevealedandroid.business.passport.viewmodel.PassportViewModel
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.dalvoro.voyagerevealedandroid.preference.PreferenceActionLambda
import com.dalvoro.voyagerevealedandroid.preference.PreferenceStore
import kotlinx.coroutines.launch

/**
 * The kinds of DispatchLambda that no reached code constructs: Mapbox attribution, telemetry and
 * style internals (kind 11 only from PreferenceActionLambda's Mapbox style-import kind), passport
 * taps (kind 2 only from the unreached TapGestureLambda), settings, membership and badge list
 * items, the cloud server field and drawing helpers. They were merged into DispatchLambda's
 * dispatch; they stay out of the build (see README).
 */
internal class DispatchLambdaUnusedKinds(
    val kind: Int,
    val receiver: Any?,
    val extra: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as DisposableEffectScope
                val node = receiver as AttributionScope
                val mapPlugin = MapPlugin()
                val id = extra as String
                node.mapView.createPlugin(TelemetryPlugin(id, mapPlugin))
                // The node and the plugin id go into the returned DisposableCleanup, which Compose
                // keeps as this effect's result.
                return DisposableCleanup(0, node, id)
            }
            1 -> {
                (p1 as Number).toInt()
                (receiver as (Any?) -> Unit).invoke(extra)
                return Unit
            }
            2 -> {
                val offset = p1 as androidx.compose.ui.geometry.Offset
                val sizeState = extra as androidx.compose.runtime.MutableState<androidx.compose.ui.unit.IntSize>
                val size = sizeState.value
                // Taps are ignored until the map has a measured size, since a zero width or height
                // leaves nothing to place the offset in.
                if (size.width != 0 && size.height != 0) {
                    val vm = receiver as PassportViewModel
                    // Outside the world view a tap clears the region selection; only in the world
                    // view does it pick the zone under the offset.
                    if (vm.zoneSelection.value != ZoneSelection.WORLD) {
                        vm.updateRegionSelection(null)
                    } else {
                        selectZoneAt(offset, size, vm)
                    }
                }
                return Unit
            }
            3 -> {
                val newValue = p1 as Boolean
                (extra as androidx.compose.runtime.MutableState<Boolean>).value = newValue
                (receiver as (Boolean) -> Unit).invoke(newValue)
                return Unit
            }
            4 -> {
                val width = (p1 as LayoutCoordinates).size.width
                // Converts the laid-out pixel width with the stored density: 300 px at density 2.0
                // gives 150 dp.
                val dp = with(extra as Density) { width.toDp() }
                (receiver as (Dp) -> Unit).invoke(dp)
                return Unit
            }
            5 -> {
                val height = p1 as Dp
                val state = extra as androidx.compose.runtime.MutableState<Dp>
                // Stores the new height, then passes the value read back from the state to the
                // launcher.
                state.value = height
                val heightDp = state.value
                (receiver as app.ui.compose.DragAnimationLauncher).invoke(heightDp)
                return Unit
            }
            7 -> {
                val key = p1 as String
                // Returns the stored string for the key, with extra as the default.
                return (receiver as PreferenceStore).preferences().getString(
                    key,
                    extra as String
                )
            }
            8 -> {
                val key = p1 as String
                // Same as kind 7 but for a string set, with extra as the default set.
                return (receiver as PreferenceStore).preferences().getStringSet(
                    key,
                    extra as Set<String>
                )
            }
            9 -> {
                val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
                // Two fixed heading items come first, then one item per settings entry, receiver's
                // entries before extra's.
                scope.item(
                    content = app.settings.screen.WeatherPreviewLambdas.titleContent
                )
                scope.item(
                    content = app.settings.screen.WeatherPreviewLambdas.subtitleContent
                )
                val combined = (receiver as List<app.settings.data.SettingsItemData>) +
                    (extra as Iterable<app.settings.data.SettingsItemData>)
                for (item in combined) {
                    scope.item {
                        app.settings.screen.LazyItemContent(item)
                    }
                }
                return Unit
            }
            10 -> {
                val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
                val badgeListState = receiver as androidx.compose.runtime.State<List<*>>
                // The item count comes from the state's value at the moment this list content
                // runs.
                val items = badgeListState.value
                scope.items(
                    count = items.size,
                    contentType = LazyItemsLambda(items, 2),
                    itemContent = app.badge.view.BadgeItemsContent(items, extra as BadgeViewModel)
                )
                return Unit
            }
            11 -> {
                val manager = p1 as com.mapbox.maps.MapboxStyleManager
                val value = receiver as com.mapbox.bindgen.Value
                val valueText = value.toString()
                val entry = extra as app.compose.map.config.StyleConfigEntry
                com.mapbox.maps.MapboxLogger.logD("StyleConfigNode", "Setting style import config property $valueText for $entry")
                // Sets value on the entry's own manager, for the import id and key held in the
                // entry.
                entry.manager.setStyleImportConfigProperty(entry.importId, entry.key, value)
                return Unit
            }
            12 -> {
                val manager = p1 as com.mapbox.maps.MapboxStyleManager
                val imageSpec = receiver as app.compose.map.image.MapboxStyleImage
                // A spec with no pixel ratio of its own uses the style manager's ratio.
                manager.addStyleImage(
                    imageSpec.imageId,
                    imageSpec.pixelRatio ?: manager.pixelRatio,
                    imageSpec.image,
                    imageSpec.stretchX,
                    imageSpec.stretchY,
                    imageSpec.content,
                    imageSpec.options
                ).onError(androidx.compose.foundation.text2.a_2(imageSpec, 10)).also {
                    it.onValue(
                        com.mapbox.maps.e_2(
                            extra as app.compose.map.layer.LayerNode,
                            imageSpec
                        )
                    )
                }
                return Unit
            }
            13 -> {
                val manager = p1 as com.mapbox.maps.MapboxStyleManager
                val node = receiver as app.compose.map.layer.LayerNode
                val parent = extra as app.compose.map.MapNode
                val layerPosition = node.computePosition(parent, null)
                val layerIds = app.sysinfo.SystemInfoUtils.wrapSingleton(node.associatedLayers) as List<String>
                // Without associated layers nothing moves; a warning is logged and the call
                // returns.
                if (layerIds.isEmpty()) {
                    com.mapbox.maps.MapboxLogger.logW("LayerPositionAwareNode", "Cannot reposition layer for $manager, associatedLayers is empty.")
                    return Unit
                }
                val lastLayerId = layerIds.last()
                // The last layer takes the computed position and anchors the others.
                manager.moveStyleLayer(lastLayerId, layerPosition)
                if (layerIds.size > 1) {
                    // Each earlier layer goes directly below the one after it, anchored on the last layer.
                    for (index in layerIds.size - 2 downTo 0) {
                        // Walks from the second-to-last layer down to the first, putting each
                        // below the one just placed: for a, b, c, c goes to the computed position,
                        // b below c, then a below b, keeping list order from bottom to top.
                        val layerId = layerIds[index]
                        manager.moveStyleLayer(layerId, com.mapbox.maps.LayerPosition(null, layerIds[index + 1], null))
                    }
                }
                return Unit
            }
            14 -> {
                val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
                // The list is built in a fixed order: a leading item, header, features and
                // details, then the product section with the possibly null batch and its selection
                // callback, then the footer.
                scope.item(content = app.membership.view.MembershipScreenItemLambda(3, 3))
                scope.item(content = app.membership.view.MembershipScreenItems.headerContent)
                scope.item(content = app.membership.view.MembershipScreenItems.featuresContent)
                scope.item(content = app.membership.view.MembershipScreenItems.detailsContent)
                scope.item(
                    content = membership2.MembershipScreenLambda(1, receiver as app.purchase.ProductBatch?, extra as kotlin.jvm.functions.Function1<app.purchase.ProductBatch, Unit>)
                )
                scope.item(content = app.membership.view.MembershipScreenItems.footerContent)
                return Unit
            }
            18 -> {
                val keyboardScope = p1 as androidx.compose.foundation.text.KeyboardActionScope
                val urlState = receiver as androidx.compose.runtime.MutableState<String>
                val url = urlState.value
                // Saves whatever text the field holds when the keyboard action fires, together
                // with the focus manager.
                saveServerUrl(extra as androidx.compose.ui.focus.FocusManager, url)
                return Unit
            }
            19 -> {
                val domain = (p1 as Number).toInt()
                val secondDomain = extra as List<*>
                // Scales the count against the list size so the whole list maps to 80, with
                // integer division: 3 of 6 gives 40 and 1 of 3 gives 26. An empty list makes the
                // division throw.
                val result = domain * 80 / secondDomain.size
                val progress = receiver as androidx.lifecycle.MutableLiveData<Int>
                progress.postValue(result)
                return Unit
            }
            20 -> {
                val scope = p1 as androidx.compose.ui.graphics.drawscope.DrawScope
                val width = scope.size.width
                val height = scope.size.height
                val size = ClipOp.Intersect
                val contextParams = scope.drawContext
                val size2 = contextParams.size
                contextParams.canvas.save()
                // Clips to the draw area so tiles that overhang the edges are cut off.
                contextParams.transform.clipRect(0.0f, 0.0f, width, height, size)
                val lightGray = androidx.compose.ui.graphics.Color.LightGray
                val white = androidx.compose.ui.graphics.Color.White
                val spacing = scope.run { 8.dp.toPx() }
                // Rounding up lets a partial tile fill the remainder: 100 px wide with 24 px tiles
                // gives 5 columns.
                val horizontalTiles = kotlin.math.ceil(width / spacing).toInt()
                val verticalTiles = kotlin.math.ceil(height / spacing).toInt()
                var col = 0
                while (col < horizontalTiles) {
                    for (row in 0 until verticalTiles) {
                        // Colours alternate by the parity of column plus row, so the top-left tile
                        // is light gray.
                        val isEven = (col + row) % 2 == 0
                        val color = if (isEven) lightGray else white
                        scope.drawRect(
                            color = color,
                            topLeft = androidx.compose.ui.geometry.Offset(col * spacing, row * spacing),
                            size = androidx.compose.ui.geometry.Size(spacing, spacing)
                        )
                    }
                    col++
                }
                // Restoring the canvas and the saved size removes the clip before the brush,
                // border and thumb are drawn.
                contextParams.canvas.restore()
                contextParams.size = size2
                val brush = receiver as androidx.compose.ui.graphics.Brush
                scope.drawRect(brush)
                scope.drawRect(
                    color = androidx.compose.ui.graphics.Color.Gray,
                    style = androidx.compose.ui.graphics.drawscope.Stroke(width = scope.run { 0.5.dp.toPx() }),
                    topLeft = androidx.compose.ui.geometry.Offset.Zero,
                    size = scope.size
                )
                val drawWidth = scope.size.width
                // The thumb's x runs from the right edge at progress 0 to the left edge at 1:
                // width 200 and progress 0.25 give 150.
                val clampedProgress = 1.0f - (extra as app.compose.view.ModifierHolder).progress
                val centerX = drawWidth * clampedProgress
                val thumbRadius = scope.run { 4.dp.toPx() }
                val strokeWidth = scope.run { 1.dp.toPx() }
                // The thumb is centred on centerX, twice the radius wide, and reaches one stroke
                // width above and below the swatch.
                val thumbRect = androidx.compose.ui.geometry.Offset(
                    centerX - thumbRadius,
                    0.0f - strokeWidth
                )
                val thumbHeight = thumbRadius * 2.0f
                val thumbSize = androidx.compose.ui.geometry.Size(
                    thumbHeight,
                    scope.size.height + 2 * strokeWidth
                )
                ThumbDrawer.draw(scope, thumbRect, thumbSize, strokeWidth)
                return Unit
            }
            21 -> {
                val offset = p1 as androidx.compose.ui.input.pointer.PointerInputChange
                val awaitScope = receiver as androidx.compose.ui.input.pointer.AwaitPointerEventScope
                // The pointer position and the scope size are turned into an x and y pair, which
                // the callback receives as floats.
                val (x, y) = ToolbarContainer.positionFraction(offset.position, awaitScope.size)
                val xFloat = (x as Number).toFloat()
                val yFloat = (y as Number).toFloat()
                (extra as kotlin.jvm.functions.Function2<Float, Float, Unit>).invoke(xFloat, yFloat)
                return Unit
            }
            22 -> {
                val effectScope = p1 as DisposableEffectScope
                // Delegates to the PreferenceActionLambda with the stored MapView; its result
                // becomes the effect's dispose result.
                return (receiver as PreferenceActionLambda).invoke(effectScope, extra as com.mapbox.maps.MapView) as DisposableEffectResult
            }
            else -> {
                val scope = p1 as DisposableEffectScope
                val holder = receiver as app.compose.map.state.MapHolder
                // Publishes the map in the holder's state and returns a MapCleanup for that holder
                // as the effect result.
                holder.state.value = extra as com.mapbox.maps.MapboxMap
                return MapCleanup(holder, 5)
            }
        }
    }
}
