package app.main.compose

import androidx.compose.runtime.Composable
import app.passport.map.MultiActionLambda

/**
 * Recomposition callback that runs [VoyageRevealedBottomBar] again with the
 * same arguments. Both branches of the [kind] switch call the same composable.
 */
internal class BottomBarUpdater(
    private val kind: Int,
    private val visible: Boolean,
    private val selectedIndex: Int,
    private val onCategorySelected: MultiActionLambda,
    private val changedFlags: Int,
) {
    /**
     * Arguments are fixed when the object is built. Each call redraws with those captured values,
     * not with newer state.
     */
    @Composable
    operator fun invoke() {
        when (kind == 0){
            true  -> VoyageRevealedBottomBar(visible, selectedIndex, onCategorySelected)
            else -> VoyageRevealedBottomBar(visible, selectedIndex, onCategorySelected)
        }
    }
}
