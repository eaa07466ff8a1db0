/*
 * Shows the coupon rules as a white rounded card. It has a bold title, a scrolling list of five
 * rule strings and a green confirm button that calls onConfirm. The rule texts are read from
 * resources each time the composable runs, and the list items come from CouponRulesListContent. By
 * default, onConfirm does nothing, so a caller must pass it to close or react to the dialog.
 */
package app.hilt7

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.base.tab.clickable as click
import app.util.StringFormatter
import com.sylabex.app.R

@Composable
fun CouponRuleDialog(onConfirm: () -> Unit = {}) {
    // The five rule resources are read through StringFormatter with null arguments and are listed
    // in this order.
    val rules = listOf(
        StringFormatter.getString(R.string.coupon_rule_1, null),
        StringFormatter.getString(R.string.coupon_rule_2, null),
        StringFormatter.getString(R.string.coupon_rule_3, null),
        StringFormatter.getString(R.string.coupon_rule_4, null),
        StringFormatter.getString(R.string.coupon_rule_5, null)
    )
    Column(
        modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(15.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.coupon_rule_title),
            modifier = Modifier.padding(top = 19.dp, bottom = 15.dp),
            color = Color(0xFF141C2F),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // The list content is a function object rather than a lambda, and it emits one Text item
        // for each rule.
        LazyColumn(modifier = Modifier.fillMaxWidth(), content = CouponRulesListContent(rules))
        // Modifier order sets the button's shape: the outer 15dp padding is applied before click,
        // so it lies outside the area given to click, while the green background and the 111dp
        // horizontal padding lie inside it and size the button.
        Text(
            text = stringResource(R.string.confirm),
            modifier = Modifier
                .padding(top = 15.dp, bottom = 15.dp)
                .click { onConfirm() }
                .background(Color(0xFF14DA9F), RoundedCornerShape(8.dp))
                .padding(start = 111.dp, top = 15.dp, end = 111.dp, bottom = 15.dp),
            color = Color(0xFF141C2F),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
