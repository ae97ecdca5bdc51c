/*
 * Holds a color and an integer value, and draws them with rarityView when Compose invokes this
 * content update.
 */
package app.badge.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class BadgeContentUpdate(
    private val value: Int,
    private val changed: Int,
    private val color: Long
) : ContentUpdate {
    @Composable
    override fun invoke(composer: Composer, changedFlags: Int) {
        rarityView(color, value)
    }
}
