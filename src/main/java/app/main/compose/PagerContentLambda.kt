package app.main.compose

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import app.navigation2.NavTabs

// 底部 Tab 页面内容，来自 NavTabs.tabs[page].content
internal val PagerContentLambda: @Composable PagerScope.(page: Int) -> Unit = { page ->
    NavTabs.tabs[page].content()
}
