/*
 * Shows a page in a full-width, top-aligned lazy list on the surface-container background, with
 * the list items supplied by UrlContentLambda for the given pageUrl.
 */
package app.membership.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.compose.UrlContentLambda

@Composable
fun MembershipWebviewContent(pageUrl: String) {
  val listState = rememberLazyListState()
  // remember keyed on pageUrl keeps the same content lambda across recompositions and builds a new
  // one only when the URL changes.
  LazyColumn(modifier = Modifier.background(MaterialTheme.colorScheme.surfaceContainer).fillMaxWidth(), state = listState,
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Top,
    userScrollEnabled = true,
    content = remember(pageUrl) { { UrlContentLambda(pageUrl, 3)(this) } })
}
