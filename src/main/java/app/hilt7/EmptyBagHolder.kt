/*
 * Holds the empty-bag placeholder that CouponList passes as its empty content, showing the
 * list-empty image with a localized label from string resources.
 */
package app.hilt7

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.sylabex.app.R
import app.base.tab.LabelBox

object EmptyBagHolder {
    val emptyBagContent: @Composable () -> Unit = {
        LabelBox.LabelContent(
            Modifier,
            R.mipmap.list_empty_item_placeholder,
            stringResource(R.string.party_nothing_in_your_bag)
        )
    }
}
