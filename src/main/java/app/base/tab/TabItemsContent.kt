/*
 * Renders one tab of a lazy tab row for each index. It picks the label, works out selection from
 * the pager's current page, and passes on the shared colours along with a click handler that
 * scrolls the pager to that tab.
 */
package app.base.tab

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class TabItemsContent(
    private val tabs: List<String>,
    private val pagerState: PagerState?,
    private val enabled: Boolean,
    private val selectedColor: Long,
    private val unselectedColor: Long,
    private val disabledColor: Long,
    private val borderColor: Long,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must lie within tabs, or the list lookup throws.
        val text = tabs[index]
        // In inspection mode every tab is drawn as selected; otherwise only the tab whose index
        // equals pagerState's current page is.
        val selected = (pagerState?.currentPage == index) || LocalInspectionMode.current
        // Every tab after the first gets 20dp start padding, so tabs are spaced apart with no
        // leading gap; for example, index 0 gets 0dp and index 3 gets 20dp.
        TabItem(
            modifier = Modifier.padding(start = if (index > 0) 20.dp else 0.dp),
            index = index,
            selected = selected,
            text = text,
            enabled = enabled,
            selectedColor = selectedColor,
            unselectedColor = unselectedColor,
            disabledColor = disabledColor,
            borderColor = borderColor,
            onClick = TabClickHandler(scope, pagerState)
        )
    }
}
