/*
 * Holds an empty-bag placeholder composable that shows the list-empty image with a fixed English
 * label instead of a string resource.
 */
package app.hilt7

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sylabex.app.R
import app.base.tab.LabelBox

object EmptyBagFallbackHolder {
    val fallbackEmptyBagContent: @Composable () -> Unit = {
        LabelBox.LabelContent(
            Modifier,
            R.mipmap.list_empty_item_placeholder,
            "Nothing in your bag"
        )
    }
}
