package app.hilt7

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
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

class RecordHintContent(
    private val count: Int,
    private val couponsState: State<PageListState<CouponData>>,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // The hint is hidden when count is 0 or when the list has no items.
        if (count == 0 || couponsState.value.items.isEmpty()) {
            return
        }

        // The composer and changed arguments are not used here.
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
