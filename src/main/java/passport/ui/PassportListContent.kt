/*
 * Builds the passport list as three fixed items: level info, map, then region selector.
 */
package passport.ui

import androidx.compose.foundation.lazy.LazyListScope

internal val PassportListContent: LazyListScope.() -> Unit = {
    item(content = PassportItemLambdas.firstItem)
    item(content = PassportItemLambdas.secondItem)
    item(content = PassportItemLambdas.thirdItem)
}
