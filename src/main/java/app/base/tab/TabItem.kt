package app.base.tab

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One tab of a pager's tab row (see TabItemsContent). The colours come packed as Color values.
 * A disabled row draws every label in disabledColor; otherwise the selected label takes
 * selectedColor and a borderColor outline, the others unselectedColor. A tap passes index to onClick.
 */
@Composable
fun TabItem(
    modifier: Modifier = Modifier,
    index: Int,
    selected: Boolean,
    text: String,
    enabled: Boolean,
    selectedColor: Long,
    unselectedColor: Long,
    disabledColor: Long,
    borderColor: Long,
    onClick: (Int) -> Unit
) {
    val onTabClick = remember(onClick, index) { { onClick(index) } }
    val color = when {
        !enabled -> disabledColor
        selected -> selectedColor
        else -> unselectedColor
    }
    var textModifier = modifier.clickable(onTabClick)
    if (enabled && selected) {
        textModifier = textModifier.border(1.dp, Color(borderColor.toULong()), RoundedCornerShape(15.dp))
    }
    Text(
        text = text,
        modifier = textModifier.padding(12.dp, 6.dp, 12.dp, 6.dp),
        color = Color(color.toULong()),
        fontSize = 15.sp,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
    )
}
