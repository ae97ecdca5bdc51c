/*
 * Backs several list callbacks through one Function1 over a fixed list. Variants 0 and 2 act as a
 * per-index content-type function that returns null. Variant 1 stores the selected map mode's id
 * in the user settings. Any other variant adds one lazy item per SettingEntry.
 */
package app.attribution

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambdaKt
import map.MapMode
import app.prefs.UserSettingsPreferences
import app.settings.screen.LazyItemContent
import settings.SettingEntry

@Suppress("UNCHECKED_CAST")
class LazyItemsLambda(
    @JvmField val items: List<*>,
    @JvmField val variant: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.variant) {
            0, 2 -> {
                val index: Int = (p1 as Number).toInt()
                // The lookup throws for an index outside the list. Its result is discarded, and
                // null is returned as the content type.
                this.items[index]
                return null
            }
            1 -> {
                val value = (p1 as Number).toInt()
                // The position is turned into the MapMode at that index, and only its id is
                // written to the preference state.
                UserSettingsPreferences.instance.mapModeState().value = (this.items[value] as MapMode).id
            }
            else -> {
                val scope = p1 as LazyListScope
                val options = this.items as List<SettingEntry>

                // Each entry becomes its own item, shown through LazyItemContent variant 1, with
                // no key or content type.
                options.forEach { option ->
                    scope.item(
                        null,
                        null,
                        ComposableLambdaKt.composableLambdaInstance(-1782549438, true, LazyItemContent(option, 1))
                            as @Composable LazyItemScope.() -> Unit
                    )
                }
            }
        }
        return Unit
    }
}
