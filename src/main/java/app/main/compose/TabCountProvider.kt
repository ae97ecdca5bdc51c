package app.main.compose

import app.navigation2.NavTabs

/**
 * Provides the number of bottom-navigation tabs.
 */
internal object TabCountProvider : () -> Int {
    /**
     * Read on each call, so the count always matches the current NavTabs.tabs.
     */
    override fun invoke(): Int = NavTabs.tabs.size
}
