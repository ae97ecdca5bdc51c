/*
 * One callback with two roles fixed by its constructor. The state form reformats a typed code into
 * upper-case four-letter groups, writes it back to the state and sends the text to the dispatcher.
 * The report form fills a LazyListScope with monthly report cards. Fields are untyped and cast
 * back in invoke, so each actionType works only with the values its own constructor stored.
 */
package app.membership.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.attribution.DispatchLambda
import app.badge.ui.BadgeLazyItemLambda
import monthlyreport.screen.ContentItemLambda
import monthlyreport.screen.pixelMapCardView
import app.monthlyreport.screen.ReportScreenSingletons
import report.MonthlyReportData

internal class RedemptionPageLambda : (Any?) -> Unit {
  private val actionType: Int
  private val a: Boolean
  private val target: Any?
  private val extra: Any?

  constructor(report: MonthlyReportData, maskGlobalHex: Boolean, onMaskGlobalHexChange: (Boolean) -> Unit) {
    actionType = 1
    target = report
    this.a = maskGlobalHex
    extra = onMaskGlobalHexChange
  }

  constructor(a: Boolean, dispatch: DispatchLambda, state: MutableState<TextFieldValue>) {
    actionType = 0
    this.a = a
    target = dispatch
    extra = state
  }

  override fun invoke(p1: Any?) {
    when (actionType) {
      0 -> {
        val newText = p1 as TextFieldValue
        // When a is false the typed value is dropped, so the field keeps its old text.
        if (a) {
          @Suppress("UNCHECKED_CAST")
          val state = extra as MutableState<TextFieldValue>
          val old = state.value.text
          val new = newText.text
          val s =
            if (old == "${new}-") {
              // deleting the auto-inserted dash also removes the character before it
              new.dropLast(1)
            } else {
              // Example: typing abcd1e keeps ABCDE, chunks it as ABCD and E, and joins to ABCD-E;
              // typing abcd gives ABCD-.
              val result =
                new.filter { it.isLetter() }.map { it.uppercaseChar() }
                  .joinToString("").chunked(4).toMutableList()
              // a full last group gets a trailing dash
              if (result.isNotEmpty() && result.last().length == 4) {
                result.add("")
              }
              // The cap is four groups plus three dashes: sixteen letters build
              // ABCD-EFGH-IJKL-MNOP- and the last dash is cut.
              result.joinToString(separator = "-").take(19)
            }
          state.value = TextFieldValue(s, TextRange(s.length))
          (target as DispatchLambda)(state.value.text)
        }
      }
      else -> {
        // Cards go in a fixed order, with the pixel map, places and new-badge cards added only
        // when their lists have entries; the rest are always added.
        val scope = p1 as LazyListScope
        val report = target as MonthlyReportData
        scope.item { ContentItemLambda(report, 0)(this) }
        scope.item { ContentItemLambda(report, 1)(this) }
        if (report.visitedPoints.isNotEmpty()) {
          @Suppress("UNCHECKED_CAST")
          scope.item { pixelMapCardView(report, a, extra as (Boolean) -> Unit) }
        }
        if (report.countries.isNotEmpty() || report.provinces.isNotEmpty()) {
          scope.item { ContentItemLambda(report, 2)(this) }
        }
        if (report.newBadges.isNotEmpty()) {
          scope.item { ContentItemLambda(report, 3)(this) }
        }
        scope.item { ContentItemLambda(report, 4)(this) }
        scope.item(content = BadgeLazyItemLambda(1, a, report))
        scope.item(content = ReportScreenSingletons.trailingItem)
      }
    }
  }
}
