/*
 * Supplies a LazyColumn's content as a function object that emits one plain Text item per rule
 * string, in list order.
 */
package app.hilt7

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text

class CouponRulesListContent(private val itemList: List<String>) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(itemList) { rule ->
            Text(text = rule)
        }
    }
}
