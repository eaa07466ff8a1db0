package app.base.tab

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * TabRow.Content in the call form the coupon screen uses: textCenter keeps every tab in one fixed
 * row, backgroundColor colours the selected tab's indicator.
 */
@Composable
fun TabRow(
    modifier: Modifier = Modifier,
    pagerState: PagerState? = null,
    textCenter: Boolean = true,
    backgroundColor: Color = Color.Transparent,
    selectedTextColor: Color = Color.White,
    unselectedTextColor: Color = Color(0xFF909093),
    textSize: TextUnit = 17.sp,
    titleList: List<String> = emptyList(),
) {
    TabRow.Content(
        modifier = modifier,
        pagerState = pagerState,
        fixed = textCenter,
        selectedColor = backgroundColor,
        unselectedColor = unselectedTextColor,
        selectedTextColor = selectedTextColor,
        fontSize = textSize,
        tabs = titleList,
    )
}
