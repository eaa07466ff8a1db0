/*
 * Shows a centred grey hint line above a coupon list. It appears only when count is non-zero and
 * the list has at least one item.
 */
package app.hilt7

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sylabex.app.R
import com.sylabex.bill.coupon.CouponData

import app.refresh.PageListState

/** The hint above a coupon list; count is the list's status, 0 (owned) showing none. */
@Composable
fun CouponRefreshIndicator(
    count: Int,
    couponsState: State<PageListState<CouponData>>,
) {
    run {
        // Example: count 1 with three items shows the hint, while count 0, or count 2 with no
        // items, shows nothing.
        if (count == 0 || couponsState.value.items.isEmpty()) {
            // This returns from the whole composable, so nothing is emitted.
            return
        }

        Text(
            text = stringResource(R.string.party_only_shows_30_day_record),
            color = Color(0xFF838995),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 10.dp)
        )
    }
}
