/*
 * Serves two callbacks through one Function1, and the constructor used fixes the variant. Variant
 * 0 fills a LazyListScope with one row per Attribution, using LazyItemsLambda for content types
 * and AttributionItemContent for each row. Variant 1 handles slider moves: it stores the float and
 * turns it into a step index.
 */
package app.attribution

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.ComposableLambdaKt
import attribution.Attribution
import app.utils.ButtonAction

@Suppress("UNCHECKED_CAST")
class AttributionListBuilder : Function1<Any?, Any?> {
    @JvmField
    val variant: Int
    @JvmField
    val steps: Int
    @JvmField
    val onChange: Function1<Any?, Any?>
    @JvmField
    val source: Any?
    @JvmField
    val holder: Any?

    constructor(
        items: List<*>,
        value: AttributionScope,
        steps: Int,
        onClickItem: Function1<Any?, Any?>
    ) {
        this.variant = 0
        // In this variant the steps field is forwarded to the row content as its changed mask, not
        // used as a step count.
        this.source = items
        this.holder = value
        this.steps = steps
        this.onChange = onClickItem
    }

    constructor(
        steps: Int,
        onChange: Function1<Any?, Any?>,
        value: MutableFloatState,
        stepState: MutableIntState
    ) {
        this.variant = 1
        this.steps = steps
        this.onChange = onChange
        this.source = value
        this.holder = stepState
    }

    override fun invoke(p0: Any?): Any? {
        when (this.variant) {
            0 -> {
                val scope = p0 as LazyListScope
                val itemList = this.source as List<Attribution>

                // No keys are given, so rows are identified only by their position.
                scope.items(
                    itemList.size,
                    null,
                    LazyItemsLambda(itemList, 0),
                    ComposableLambdaKt.composableLambdaInstance(
                        -632812321,
                        true,
                        AttributionItemContent(itemList, this.holder as AttributionScope, this.steps, this.onChange as Function1<Attribution, Unit>)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            else -> {
                val newValue = (p0 as Number).toFloat()
                (this.source as MutableFloatState).floatValue = newValue
                // Map the 0..1 slider position onto a step index.
                val calculatedStepIndex = (newValue * (this.steps - 1)).toInt()
                val stepStateObj = this.holder as MutableIntState
                // toInt truncates. With 5 steps, 0.74 gives 2.96 and so index 2, and 1.0 gives 4.
                // With 1 step every value gives 0. The tick is sent only when the index changes,
                // so moving within one step stays silent.
                if (calculatedStepIndex != stepStateObj.intValue) {
                    stepStateObj.intValue = calculatedStepIndex
                    this.onChange.invoke(ButtonAction.TICK)
                }
            }
        }
        return Unit
    }
}
