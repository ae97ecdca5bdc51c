/*
 * Wraps a 20dp delete icon in an object with a composable invoke, so callers write
 * DeleteIconContent() inside composition; it is tinted with the theme outline color and has no
 * content description.
 */
package app.settings.screen

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalvoro.voyagerevealedandroid.R

/**
 * 删除按钮的图标
 */
object DeleteIconContent {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(R.drawable.ic_delete),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.outline
        )
    }
}
