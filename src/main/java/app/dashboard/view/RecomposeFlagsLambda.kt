package app.dashboard.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.attribution.ActionRunnable

/**
 * 重新组合时再次调用 Compose 函数（`ListContent.ValueSelector` 或 `NavigationTraceView.Item`）的 Lambda 类。
 * 调用目标函数之前，会通过 `updateChangedFlags` 更新重新组合标志。
 */
class RecomposeFlagsLambda private constructor(
    private val index: Int, // 传给目标函数的整数参数
    private val enabled: Boolean, // 传给目标函数的布尔参数
    private val target: Any, // 目标 Compose 函数的参数（ActionRunnable 或 ColumnScope）
    private val changeMask: Int, // 原始的 changeMask
) : (Composer, Int) -> Unit {

    /**
     * 构造函数，用于包装 `ListContent.ValueSelector` 调用。
     * @param enabled `ListContent.ValueSelector` 的第一个参数。
     * @param index `ListContent.ValueSelector` 的第二个参数。
     * @param target `ListContent.ValueSelector` 的第三个参数。
     * @param changeMask 父 Composable 的 changeMask。
     */
    @Suppress("unused")
    constructor(
        enabled: Boolean,
        index: Int,
        target: ActionRunnable,
        changeMask: Int
    ) : this(index, enabled, target, changeMask)

    /**
     * 构造函数，用于包装 `NavigationTraceView.Item` 调用。
     * @param index `NavigationTraceView.Item` 的第二个参数。
     * @param changeMask 父 Composable 的 changeMask。
     * @param target `NavigationTraceView.Item` 的第一个参数，即 ColumnScope。
     * @param enabled `NavigationTraceView.Item` 的第三个参数。
     */
    @Suppress("unused")
    constructor(
        index: Int,
        changeMask: Int,
        target: ColumnScope,
        enabled: Boolean
    ) : this(index, enabled, target, changeMask)

    /**
     * Lambda 的调用方法。
     * 在这里，它会调用原始的 Compose 函数，并传入更新后的 changedFlags。
     * 具体调用哪个原始 Compose 函数取决于 `target` 的类型。
     */
    @Suppress("unused")
    override fun invoke(composer: Composer, unusedChanged: Int) {
        // The public constructors differ only in parameter order, which is what tells the two
        // overloads apart. Both store the same fields, so target is always an ActionRunnable or a
        // ColumnScope. If an object were both, the first branch would win.
        when (target) {
            is ActionRunnable -> { // 如果 target 是 ActionRunnable 类型，调用 ListContent.ValueSelector
                // The changed value passed in is ignored. The captured mask with its lowest bit
                // set goes through updateChangedFlags before it reaches the target.
                val changed = updateChangedFlags(changeMask or 1)
                // ValueSelector takes enabled before index, which is the order of the first public
                // constructor.
                ListContent.ValueSelector(
                    enabled,
                    index,
                    target,
                    composer,
                    changed
                )
            }
            is ColumnScope -> { // 如果 target 是 ColumnScope 类型，调用 NavigationTraceView.Item
                // This uses the same flag handling as the ValueSelector branch.
                val changed = updateChangedFlags(changeMask or 1)
                // Item takes the scope first and enabled last, which is a different order from
                // ValueSelector.
                NavigationTraceView.Item(
                    target,
                    index,
                    enabled,
                    composer,
                    changed
                )
            }
        }
    }
}
