/*
 * Shows the coupon picker sheet: a titled 600dp white column holding the status 0 list in a
 * pull-to-refresh box, with a Confirm button below it. Tapping a row toggles
 * viewModel.selectedCoupon by id, and Confirm passes the current selection, which may be null, to
 * onSelect. Without a view model the list is a remembered empty state, nothing can be selected,
 * and Confirm passes null.
 */
package app.hilt7

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sylabex.bill.coupon.CouponData

import app.refresh.PageListState
import app.paging.pullToRefreshBox
import app.base.tab.clickable as appClickable

@Composable
fun CouponScreen(
    viewModel: BillCouponViewModel? = null,
    onSelect: ((CouponData?) -> Unit)? = null,
) {
    val context = LocalContext.current
    // The fallback state is remembered, so it survives recomposition when no view model is
    // supplied.
    val state = viewModel?.availableFlow?.collectAsState(PageListState<CouponData>()) ?: remember {
        mutableStateOf(PageListState<CouponData>())
    }
    // Null when there is no view model, which leaves every row unselected.
    val activate = viewModel?.selectedCoupon?.observeAsState()

    // Keyed on Unit, so it runs once each time the screen enters composition.
    LaunchedEffect(Unit) {
        CouponUseDialogEffect(viewModel)
    }

    // Reads the selection when Confirm is tapped rather than when the lambda is created.
    val click: () -> Unit = {
        onSelect?.invoke(viewModel?.selectedCoupon?.value)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(600.dp)
            .background(Color.White, RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp, bottomStart = 0.dp, bottomEnd = 0.dp)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "Coupon",
            color = Color(0xFF141C2F),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(top = 19.dp, bottom = 15.dp)
        )

        // Items are marked selected by comparing ids, and a tap compares ids as well.
        pullToRefreshBox(
            state = state,
            onRefresh = ViewModelFlagCallback(viewModel),
            emptyContent = EmptyBagFallbackHolder.fallbackEmptyBagContent,
            modifier = Modifier.fillMaxWidth().weight(1f),
            content = { data, _ ->
                CouponItem(
                    data = data,
                    selected = activate?.value?.id == data.id,
                    showStatus = false,
                    onSelect = {
                        if (activate?.value?.id == it.id) {
                            // Tapping the coupon that is already selected clears the selection;
                            // for example, with id 5 selected, tapping id 5 leaves nothing
                            // selected.
                            viewModel?.selectedCoupon?.value = null
                        } else {
                            // Tapping any other row replaces the selection; with id 5 selected,
                            // tapping id 7 selects 7.
                            viewModel?.selectedCoupon?.value = it
                        }
                    },
                )
            }
        )

        // Modifier order matters here: the outer 15dp padding lies outside the clickable area,
        // while the green background and inner padding lie inside it.
        Text(
            text = "Confirm",
            color = Color(0xFF141C2F),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .padding(top = 15.dp, bottom = 15.dp)
                .appClickable(click)
                .background(Color(0xFF14DA9F), RoundedCornerShape(8.dp))
                .padding(start = 111.dp, top = 15.dp, end = 111.dp, bottom = 15.dp),
        )
    }
}
