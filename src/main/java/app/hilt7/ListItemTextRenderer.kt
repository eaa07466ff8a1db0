/*
 * Renders one string from the list as a padded 15sp text row, shaped as a LazyItemScope item
 * lambda that receives the item index.
 */
package app.hilt7

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ListItemTextRenderer(val items: List<String>) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        Text(text = items[index], modifier = Modifier.padding(horizontal = 15.dp, vertical = 6.dp),color = Color(0xFF141C2F), fontSize = 15.sp)
    }
}
