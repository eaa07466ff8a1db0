/*
 * Renders a row of text tabs tied to an optional PagerState. The tab whose index equals the
 * pager's current page is shown as selected, and tapping a tab animates the pager to that page.
 * Content uses a plain Row when fixed is true or a horizontally scrolling LazyRow otherwise, and
 * builds one TabItem per label in either case. TabItem draws either a rounded chip or a label with
 * a small indicator bar, depending on enabled, and reports its own index through onClick.
 */
package app.base.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.base.theme.themeColorPrimary
import app.base.theme.themeColorSecondary
import kotlinx.coroutines.launch

object TabRow {

    @Composable
    fun Content(
        modifier: Modifier = Modifier,
        pagerState: PagerState? = null,
        fixed: Boolean = true,
        selectedColor: Color = themeColorPrimary,
        unselectedColor: Color = Color(0xFF909093),
        selectedTextColor: Color = themeColorSecondary,
        fontSize: TextUnit = 17.sp,
        enabled: Boolean = false,
        tabs: List<String> = listOf("Mine", "Recommend"),
    ) {

        // This coroutine scope is bound to the composition and is needed because
        // animateScrollToPage suspends. Any scroll it launched is cancelled if Content leaves the
        // composition.
        val scope = rememberCoroutineScope()

        // The fixed layout composes every tab at once with no scrolling. The lazy branch composes
        // only the visible tabs and lets the row scroll when the labels overflow.
        if (fixed) {

                Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
                    // Because && binds tighter than ||, a tab counts as selected when it matches
                    // the pager's current page or when running in inspection mode. With a null
                    // pagerState, no tab is selected outside previews.
                    tabs.forEachIndexed { index, it ->

                        TabItem(androidx.exifinterface.media.TrackingHelpers.unchanged(Modifier),
                            index,
                            // in previews every tab is drawn as selected
                            pagerState != null && pagerState.currentPage == index || LocalInspectionMode.current, it,
                             enabled, unselectedColor, selectedTextColor, selectedColor,
                            fontSize, object : (Int) -> Unit {

                                override fun invoke(page: Int) {

                                    // With a null pagerState the launched coroutine does nothing,
                                    // so taps are ignored.
                                    scope.launch {
                                        pagerState?.animateScrollToPage(page)
                                    }

                                }
                            })

                    }

                }

        }else{

                LazyRow(
                    modifier = modifier,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Unlike the fixed branch, selection here has no preview override.
                    // pagerState?.currentPage == index is false when pagerState is null, so a
                    // preview without a pager shows every tab unselected.
                    items(
                        tabs.size,
                        itemContent = { index ->

                            TabItem(
                                index = index,
                                selected = pagerState?.currentPage == index,
                                label = tabs[index],
                                enabled = enabled,
                                unselectedColor = unselectedColor,
                                selectedTextColor = selectedTextColor,
                                selectedColor = selectedColor,
                                fontSize = fontSize,
                                onClick = { page ->
                                    scope.launch {
                                        pagerState?.animateScrollToPage(page)
                                    }
                                })

                        })
                }

        }

    }
    @Composable
    fun TabItem(
        modifier: Modifier = Modifier,
        index: Int = 0,
        selected: Boolean = false,
        label: String = "",
        enabled: Boolean = false,
        unselectedColor: Color = Color(0xFF909093),
        selectedTextColor: Color = themeColorSecondary,
        selectedColor: Color = themeColorPrimary,
        fontSize: TextUnit = 17.sp,
        onClick: (Int) -> Unit = {}
    ) {

        // Wraps onClick in a no-argument handler that passes this tab's index. Remembering it,
        // keyed on onClick and index, reuses the same lambda until either of them changes.
        val onTabClick = remember(onClick, index) { { onClick(index) } }

        Column(modifier = modifier.clickable(onTabClick)) {
            // enabled chooses the visual style, not whether taps work, because the click handler
            // is attached in both styles.
            if (enabled) {
                // chip style: rounded background behind the label
                Text(
                    text = label,
                    modifier = Modifier
                        .background(if (selected) selectedColor else Color(0x33000000), RoundedCornerShape(15.dp))
                        .padding(12.dp, 8.dp, 12.dp, 8.dp),
                    color = if (selected) selectedTextColor else unselectedColor,
                    fontSize = fontSize,
                    fontWeight = if (selected) FontWeight.Black else FontWeight.Bold
                )
            } else {
                // underline style: indicator bar below the label
                Text(
                    text = label,
                    modifier = Modifier.padding(4.dp, 5.dp, 4.dp, 5.dp),
                    color = if (selected) selectedTextColor else unselectedColor,
                    fontSize = fontSize,
                    fontWeight = if (selected) FontWeight.Black else FontWeight.Bold
                )
                // The bar is always 16 by 3 dp and only turns transparent when unselected, so
                // every tab keeps the same height whether it is selected or not.
                Box(
                    Modifier
                        .background(if (selected) selectedColor else Color.Transparent, RoundedCornerShape(1.5.dp))
                        .width(16.dp)
                        .height(3.dp)
                )
            }
        }

    }

}
