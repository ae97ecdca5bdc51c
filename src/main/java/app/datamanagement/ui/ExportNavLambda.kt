/*
 * A two-argument callback whose behaviour is chosen by kind. For kind 0 it ignores both arguments
 * and calls target with source as a BackupFile. For any other kind it writes the two numbers into
 * the ModifierHolder state in target, then passes the updated holder to the callback held in
 * source.
 */
package app.datamanagement.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import model.BackupFile
import v8.ModifierHolder

/**
 * 双参数回调 lambda：kind 为 0 时处理文件选择，否则更新图像偏移
 */
class ExportNavLambda(
    val kind: Int,
    val target: Any,
    val source: Any,
) : (Any, Any) -> Unit {

    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            0 -> {
                val onFileSelected = target as (BackupFile) -> Unit
                onFileSelected(source as BackupFile)
            }

            else -> {
                val offsetX = (p1 as Number).toFloat()
                val offsetY = (p2 as Number).toFloat()
                val imageState = target as MutableState<ModifierHolder>
                // The copy replaces the whole holder, so readers of the state see the new offsets
                // together.
                imageState.value = imageState.value.copy(offsetX = offsetX, offsetY = offsetY)
                val onImageOffsetChanged = source as State<(ModifierHolder) -> Unit>
                // The callback is read from its State at call time, so the newest one receives the
                // holder.
                onImageOffsetChanged.value(imageState.value)
            }
        }
    }
}
