/*
 * Zero-argument lambda that, each time it is invoked, creates a new mutable float state holding
 * initialValue.
 */
package app.ui.compose

import androidx.compose.runtime.mutableFloatStateOf
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FloatStateInitializer(val initialValue: Float) : Lambda<Any>(0),
    Function0<Any> {

    override fun invoke(): Any = mutableFloatStateOf(initialValue)
}
