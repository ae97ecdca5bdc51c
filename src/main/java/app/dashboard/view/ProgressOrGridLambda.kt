/*
 * A one-argument callback whose mode picks its job. Mode 0 fills a lazy grid with one selectable
 * row per label, and any other mode posts a scaled progress value. Arguments are cast per mode, so
 * objects meant for the other mode throw ClassCastException.
 */
package app.dashboard.view

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.remember
import androidx.lifecycle.MutableLiveData
import app.http2.source.TabClickAction
import app.passport.map.MultiActionLambda
import kotlin.jvm.internal.Ref
import app.dashboard.view.LanguageSettingsScreenContent

internal class ProgressOrGridLambda(
    private val mode: Int,      // 0 or 1
    private val number: Int,
    private val target: Any?,
    private val extra: Any?
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {    // LazyGridScope extension lambda
                val grid = p1 as LazyGridScope
                val list = target as List<String>
                val callback = extra as MultiActionLambda
                grid.items(list.size) { index ->
                    val label = list[index]
                    // In mode 0, number is the selected index. A row is marked only when its index
                    // equals it.
                    val selected = number == index
                    // Keyed on index and callback, so each row keeps its click action across
                    // recompositions.
                    val onClick = remember(index, callback) { TabClickAction(index, 2, callback) }
                    LanguageSettingsScreenContent(label, selected, onClick)
                }
            }
            else -> {    // ProgressView listener
                val progress = p1 as Int
                val intRef = extra as Ref.IntRef
                val liveData = target as MutableLiveData<Int>
                // Multiplies by 80 before the integer division, so no precision is lost early.
                // With progress 30, an offset of 10 and number 100, the result is 40 × 80 / 100 =
                // 32. A number of 0 throws ArithmeticException.
                liveData.postValue((progress + intRef.element) * 80 / number)
            }
        }
    }
}
