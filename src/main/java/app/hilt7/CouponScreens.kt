/*
 * Builds the coupon screen: a title bar, a three-tab row and a horizontal pager whose pages each
 * show one coupon list. MyCouponSection owns the pager state and shares it between TabRow and
 * HorizontalPager, so a tab tap and a swipe stay in step. Each page calls CouponList with its
 * index, which picks the owned, used or expired flow from the view model, collects it into a
 * pull-to-refresh list and starts a first load. Without a view model the owned count is 0 and
 * every list shows an empty PageListState.
 */
package app.hilt7

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylabex.app.R
import com.sylabex.bill.coupon.CouponData
import app.refresh.PageListState
import app.paging.pullToRefreshBox
import app.base.tab.TabRow
import widget.TitleBar

@Composable
fun MyCouponSection(
    viewModel: CouponViewModel? = null,
    label: String = ""
) {
    val context = LocalContext.current
    // Three pages, matching the three tab titles and the three types CouponList accepts; a page
    // index outside 0..2 would throw there.
    val pagerState = rememberPagerState { 3 }
    // Keyed on Unit, so this runs once when the section enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        BillCouponScreenEffect(pagerState, label)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF2B2D3A))
            .statusBarsPadding()
    ) {
        TitleBar(
            title = stringResource(R.string.party_my_coupon),
            backIcon = R.drawable.bill_coupon_back,
            actions = {
                CouponRulesContent(context)
            }
        )
        // For example, 5 gives "(5)", 98 gives "(98)", and 0 gives an empty suffix so the first
        // tab shows its bare title.
        val count = viewModel?.ownedCount?.value ?: 0
        // Counts from 99 upwards are shown as "(99+)"
        val countText: String = if (count == 0) {
            ""
        } else if (count in 1..98) {
            "(" + count + ")"
        } else {
            "(99+)"
        }
        // Title order must match the page-to-type mapping in CouponList: 0 owned, 1 used, 2
        // expired.
        val list = listOf(
            stringResource(R.string.party_coupon_owned, countText),
            stringResource(R.string.party_coupon_used),
            stringResource(R.string.party_coupon_expired)
        )
        TabRow(
            modifier = Modifier.fillMaxWidth(),
            pagerState = pagerState,
            textCenter = true,
            backgroundColor = Color(0xFF14DA9F),
            selectedTextColor = Color.White,
            unselectedTextColor = Color.White.copy(alpha = 0.54f),
            textSize = 17.sp,
            titleList = list
        )
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFF3E404C),
            thickness = 0.5.dp
        )
        // The page index is passed straight through as the coupon type.
        HorizontalPager(state = pagerState) { sectionIndex: Int ->
            CouponList(sectionIndex, viewModel)
        }
    }
}

@Composable
fun CouponList(
    type: Int = 0,
    viewModel: CouponViewModel? = null
) {
    val context = LocalContext.current
    // Any type other than 0, 1 or 2 throws rather than showing an empty list.
    val couponFlow = when (type) {
        0 -> viewModel?.ownedCoupons
        1 -> viewModel?.usedCoupons
        2 -> viewModel?.expiredCoupons
        else -> throw IllegalArgumentException("Invalid type: $type")
    }
    // Until the flow emits, the list starts from an empty PageListState; with no view model,
    // remember keeps one stable empty state across recompositions.
    val couponDataPageList: State<PageListState<CouponData>> =
        couponFlow?.collectAsState(PageListState())
            ?: remember { mutableStateOf(PageListState()) }
    pullToRefreshBox(
        modifier = Modifier.fillMaxSize(),
        state = couponDataPageList,
        onRefresh = StatusChangeHandler(viewModel, type),
        indicator = {
            CouponRefreshIndicator(type, couponDataPageList)
        },
        emptyContent = EmptyBagHolder.emptyBagContent,
        content = { coupon, _ ->
            CouponListContent(type, viewModel, context, coupon)
        }
    )
    // Runs each time this page enters composition, asking the view model to load this type with
    // false as the second argument.
    LaunchedEffect(Unit) {
        viewModel?.loadCoupons(type, false)
    }
}
