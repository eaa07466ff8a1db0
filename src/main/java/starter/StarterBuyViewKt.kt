/*
 * Composes a purchase screen for starter gift packs. StarterBuyView observes the view model's pack
 * list, asks the view model once to load it, and draws nothing until that list is non-empty. Each
 * pack gets a price label, and the labels serve as both the TabRow captions and the
 * HorizontalPager pages. TabRow and the pager share one PagerState, so tapping a tab scrolls the
 * pager and the current page decides which tab is highlighted. Each page is a GiftPackCard that
 * splits its rewards over two rows of RewardItem tiles, and TimeView counts down to the end time
 * in StarterGiftHelper.showInfo, which the buy button also checks before starting billing.
 */
package starter

import android.graphics.Typeface
import android.text.TextUtils
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.exifinterface.media.TrackingHelpers
import analytics.GAEvent
import com.android.billingclient.api.SkuDetails
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.party.dialog.starter.StarterGiftPack
import com.sylabex.party.dialog.starter.StarterReward
import app.ui2.ImageUrlUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import theme.AppColors
import app.core2.TimeUtils
import app.base.tab.clickable as onClick

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun StarterBuyView(viewModel: StarterViewModel? = null, modifier: Modifier = Modifier) {
    // Without a view model the state is a remembered empty list, so the early return below fires
    // and nothing is drawn.
    val gifts: State<List<StarterGiftPack>?> =
        viewModel?.gifts?.observeAsState() ?: remember { mutableStateOf<List<StarterGiftPack>?>(emptyList()) }

    // Keyed on Unit, so the load starts once per entry into composition rather than on each
    // recomposition. GetGiftsAction supplies the work, and it is handed to launchWithResult
    // together with PackResultHandler and ErrorHandler, all bound to the same view model.
    LaunchedEffect(Unit) {
        if (viewModel != null) {
            viewModel.launchWithResult(
                { GetGiftsAction(viewModel)() },
                PackResultHandler(viewModel),
                ErrorHandler(viewModel)
            )
        }
    }

    // While the list is null or empty this skips everything below, including the page-view event;
    // once gifts arrive, recomposition gets past this point and the UI appears.
    if (gifts.value.isNullOrEmpty()) return

    // Because it sits after the early return, the page-view event is sent only once packs are
    // present, and again only if this part leaves and re-enters composition.
    LaunchedEffect(Unit) {
        val event = GAEvent("pv")
        event.setPage("starter_gift")
        event.setSource("party_list")
        event.send()
    }

    val context = LocalContext.current

    // Price of each pack: cached SKU details first, else the stored product json
    val productNames = remember {
        // derivedStateOf re-runs the mapping whenever gifts.value changes and keeps one label per
        // pack in pack order, so label i belongs to pager page i. Any failure to parse the stored
        // json, or a json without productId or type, falls back to the raw product_id as the
        // label.
        derivedStateOf {
            gifts.value?.map { pack ->
                StarterGiftHelper.cache[pack.product_id]?.price ?: try {
                    val json = JSONObject(PaymentManager.getActivityProductJson(pack.product_id) ?: "")
                    if (TextUtils.isEmpty(json.optString("productId"))) {
                        // Thrown only to land in the catch below, which labels the pack with its
                        // product_id.
                        throw IllegalArgumentException("SKU cannot be empty.")
                    }
                    if (TextUtils.isEmpty(json.optString("type"))) {
                        throw IllegalArgumentException("SkuType cannot be empty.")
                    }
                    json.optString("price")
                } catch (e: Exception) {
                    pack.product_id
                }
            } ?: emptyList()
        }
    }

    // The pager reads this lambda for its page count, so the count follows the gift list size,
    // with 0 pages for a null list.
    val pagerState = rememberPagerState { gifts.value?.size ?: 0 }

    Column(modifier, horizontalAlignment = Alignment.Start) {
        // The same PagerState goes to TabRow, so the highlighted tab follows currentPage and a tab
        // tap animates the pager.
        TabRow(
            pagerState = pagerState,
            tabs = productNames.value
        )
        HorizontalPager(pagerState, Modifier
            .fillMaxWidth()
            .padding(top = 7.dp)
        ) {
            Box(Modifier.fillMaxWidth()) {
                // The non-null assertion holds because drawing only reaches here after the
                // non-empty check, and the page index comes from this same list's size.
                val gift = gifts.value!![it]
                // productNames is derived from the same list in the same order, so it has an entry
                // for every page index.
                val name = productNames.value[it]
                GiftPackCard(modifier = Modifier.align(Alignment.Center), name = name, pack = gift)
            }
        }

        Spacer(Modifier.height(7.dp))

        // TimeView draws nothing once the end time has passed, which moves the button below up.
        TimeView()

        Image(
            painterResource(R.drawable.starter_dialog_btn),
            "",
            Modifier
                .padding(top = 5.5.dp)
                .onClick {
                    // Times are compared in seconds. With no show info the end time defaults to
                    // -1, so any current time is past it and the tap only reports a time-out; for
                    // example, with an end of 1000 and now 1001 the purchase is refused.
                    val time = TimeUtils.nowSeconds()
                    val endTimeLong = StarterGiftHelper.showInfo.value?.endTime ?: -1L
                    if (time > endTimeLong) {
                        ImageUrlUtils.showMessage("Time out")
                    } else if (viewModel != null) {
                        // The pack bought is the one on the current pager page, which the
                        // highlighted tab also follows because both use pagerState.
                        val gift = gifts.value!![pagerState.currentPage]
                        // Details are looked up in the same order as the price labels: cached SKU
                        // details first, then a SkuDetails built from the stored product json,
                        // with any construction failure treated as no details.
                        var skuDetails = StarterGiftHelper.cache[gift.product_id]
                        if (skuDetails == null) {
                            skuDetails = try {
                                SkuDetails(PaymentManager.getActivityProductJson(gift.product_id) ?: "")
                            } catch (e: Exception) {
                                null
                            }
                        }
                        // Billing starts only when some SkuDetails was found; otherwise a data
                        // error message is shown.
                        if (skuDetails == null) {
                            ImageUrlUtils.showMessage("data error")
                        } else {
                            PaymentManager.launchBillingFlow2(context, skuDetails)
                        }
                    }
                }
        )
    }
}

/**
 * Draws a days:hours:minutes:seconds countdown to showInfo's end time, and draws nothing when
 * there is no end time or it is not in the future.
 */
@Composable
fun TimeView() {
    val showInfo = StarterGiftHelper.showInfo.observeAsState()
    // This check runs on every recomposition. The seconds value below changes each tick and causes
    // recomposition, so the row disappears once the remaining time reaches zero.
    if ((showInfo.value?.endTime ?: -1L) <= TimeUtils.nowSeconds()) return

    // now starts at composition time and is advanced only by the loop below, so the shown values
    // lag real time by under a second.
    val now = remember { mutableStateOf(TimeUtils.nowSeconds()) }
    val running = remember { mutableStateOf(true) }

    // Refresh the current time every second while the view is shown
    LaunchedEffect(running) {
        // The loop ends when running turns false, and leaving composition also cancels this
        // coroutine at its next delay.
        while (running.value) {
            delay(1000L)
            now.value = TimeUtils.nowSeconds()
        }
    }
    // Clears running when the view leaves composition, which stops the loop above.
    DisposableEffect(running) {
        onDispose { running.value = false }
    }

    // Each unit comes from the remaining seconds. For 93784 seconds left, days is 93784 / 86400 =
    // 1, hours is (93784 % 86400) / 3600 = 2, minutes is (93784 % 3600) / 60 = 3 and seconds is
    // 93784 % 60 = 4, shown as 1:2:3:4 without zero padding.
    val days = remember {
        derivedStateOf { ((showInfo.value?.endTime ?: now.value) - now.value) / 86400 }
    }
    val hours = remember {
        derivedStateOf { ((showInfo.value?.endTime ?: now.value) - now.value) % 86400 / 3600 }
    }
    val minutes = remember {
        derivedStateOf { ((showInfo.value?.endTime ?: now.value) - now.value) % 3600 / 60 }
    }
    val seconds = remember {
        derivedStateOf { ((showInfo.value?.endTime ?: now.value) - now.value) % 60 }
    }

    // Four equal 34dp value cells, separated by colon labels, in the order days, hours, minutes,
    // seconds.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = days.value.toString(),
            modifier = Modifier
                .width(34.dp)
                .background(Color(0xFFA343D1), RoundedCornerShape(4.dp))
                .padding(top = 4.5.dp, bottom = 4.5.dp),
            color = Color(0xFFFFF9EF),
            fontSize = 16.sp,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center
        )
        Text(
            text = ":",
            modifier = Modifier.padding(start = 6.dp, end = 6.dp),
            color = Color(0xFFA343D1),
            fontSize = 13.sp,
            fontWeight = FontWeight.Black
        )
        Text(
            text = hours.value.toString(),
            modifier = Modifier
                .width(34.dp)
                .background(Color(0xFFA343D1), RoundedCornerShape(4.dp))
                .padding(top = 4.5.dp, bottom = 4.5.dp),
            color = Color(0xFFFFF9EF),
            fontSize = 16.sp,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center
        )
        Text(
            text = ":",
            modifier = Modifier.padding(start = 6.dp, end = 6.dp),
            color = Color(0xFFA343D1),
            fontSize = 13.sp,
            fontWeight = FontWeight.Black
        )
        Text(
            text = minutes.value.toString(),
            modifier = Modifier
                .width(34.dp)
                .background(Color(0xFFA343D1), RoundedCornerShape(4.dp))
                .padding(top = 4.5.dp, bottom = 4.5.dp),
            color = Color(0xFFFFF9EF),
            fontSize = 16.sp,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center
        )
        Text(
            text = ":",
            modifier = Modifier.padding(start = 6.dp, end = 6.dp),
            color = Color(0xFFA343D1),
            fontSize = 13.sp,
            fontWeight = FontWeight.Black
        )
        Text(
            text = seconds.value.toString(),
            modifier = Modifier
                .width(34.dp)
                .background(Color(0xFFA343D1), RoundedCornerShape(4.dp))
                .padding(top = 4.5.dp, bottom = 4.5.dp),
            color = Color(0xFFFFF9EF),
            fontSize = 16.sp,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Draws a fixed 241x35dp pill that holds one TabItem per caption. A tab is selected when its index
 * equals the pager's current page, and in inspection mode every tab shows as selected. With a null
 * pagerState no tab is selected outside inspection mode, and taps do nothing.
 */
@Composable
fun TabRow(
    modifier: Modifier = Modifier,
    pagerState: PagerState? = null,
    unselectedColor: Color = Color(0xFFF4D6FF),
    selectedColor: Color = Color.White,
    textSize: TextUnit = 14.sp,
    tabs: List<String> = listOf("Mine", "Recommend"),
) {
    // Taps arrive outside any coroutine, so this scope, tied to the composition, runs the
    // suspending animateScrollToPage.
    val coroutineScope = rememberCoroutineScope()
    Box(
        modifier
            .width(241.dp)
            .height(35.dp)
            .background(Color(0xFFAC49DB), RoundedCornerShape(25.dp))
            .border(1.dp, Color.White, RoundedCornerShape(25.dp))
    ) {
        Row(Modifier.align(Alignment.Center), verticalAlignment = Alignment.CenterVertically) {
            // The caption and the page number both come from the index, so tab i always scrolls to
            // page i.
            tabs.forEachIndexed { index, _ ->
                val selected = pagerState?.currentPage == index || LocalInspectionMode.current
                TabItem(
                    modifier = TrackingHelpers.unchanged(Modifier),
                    index = index,
                    selected = selected,
                    text = tabs[index],
                    unselectedColor = unselectedColor,
                    selectedColor = selectedColor,
                    textSize = textSize,
                    onClick = { page ->
                        coroutineScope.launch { pagerState?.animateScrollToPage(page) }
                    }
                )
            }
        }
    }
}

/**
 * One tab. A click reports the tab's own index through onClick, which defaults to NoOpIntConsumer.
 * When selected, a view from TabImageFactory fills the box behind the caption, and the caption
 * turns bolder and takes selectedColor.
 */
@Composable
fun TabItem(
    modifier: Modifier = Modifier,
    index: Int = 0,
    selected: Boolean = false,
    text: String = "",
    unselectedColor: Color = Color(0xFF909093),
    selectedColor: Color = AppColors.highlight,
    textSize: TextUnit = 14.sp,
    onClick: (Int) -> Unit = NoOpIntConsumer,
) {
    Box(modifier.height(35.dp).onClick { onClick(index) }) {
        if (selected) {
            AndroidView(
                factory = TabImageFactory,
                modifier = Modifier.fillMaxSize()
            )
        }
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = if (selected) selectedColor else unselectedColor,
            fontSize = textSize,
            fontWeight = if (selected) FontWeight.ExtraBold else FontWeight.SemiBold,
            maxLines = 1
        )
    }
}

/**
 * Draws a 68x94dp tile for one reward: a background, an icon, an outlined count or duration label,
 * an optional coin price row, and the resource type as a scrolling caption.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun RewardItem(reward: StarterReward = StarterReward()) {
    Box(Modifier.width(68.dp).height(94.dp)) {
        Image(
            painterResource(R.drawable.starter_dialog_item_bg),
            "",
            Modifier.fillMaxSize(),
            contentScale = ContentScale.Inside
        )
        val isCoins = reward.resource_type == "coins" || reward.resource_type == "coins_return"
        // The two coins types use bundled drawables. Other types use an image URL built from the
        // thumbnail key, or an empty string when there is none, and GlideImage takes either form
        // as its model.
        val res: Any = when (reward.resource_type) {
            "coins" -> R.drawable.starter_dialog_coins
            "coins_return" -> R.drawable.starter_dialog_coin_return
            else -> reward.resource_info?.thumbnail?.let { ImageUrlUtils.buildImageUrlFromKey(it) } ?: ""
        }
        GlideImage(
            res,
            "",
            Modifier
                .padding(top = 13.dp)
                .size(44.dp)
                .align(Alignment.TopCenter)
        )

        val info = reward.resource_info
        // Ring and normal items show a count such as x3. Coins show no label here because their
        // amount appears in the price row. Anything else shows a duration: num 2 with valid_day 7
        // gives 14 days, while a product of 1 or less gives 1 day.
        val text = when {
            info?.isRing() == true || info?.isNormal() == true -> "x${reward.num}"
            isCoins -> ""
            else -> {
                val days = reward.num * reward.valid_day
                if (days > 1) "$days days" else "1 day"
            }
        }

        // Outlined label: stroke pass first, then white fill on top
        Canvas(
            modifier = Modifier
                .padding(top = 60.dp, end = 8.dp)
                .width((text.length * 4).dp)
                .height(12.dp)
                .align(Alignment.TopEnd)
        ) {
            // The canvas is 4dp wide per character. Drawing at y = 0 puts the text baseline at the
            // canvas top, so the glyphs are drawn above the box's own area.
            val paint = Paint().asFrameworkPaint()
            paint.isAntiAlias = true
            paint.textSize = 10.sp.toPx()
            paint.color = Color(0xFFCD64FF).toArgb()
            // The 4px stroke with round joins draws a thick purple outline around each glyph, and
            // the fill pass below then covers its inner part.
            paint.strokeWidth = 4.0f
            paint.strokeMiter = 10.0f
            paint.strokeJoin = android.graphics.Paint.Join.ROUND
            paint.style = android.graphics.Paint.Style.STROKE
            paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            paint.isFakeBoldText = true
            drawContext.canvas.nativeCanvas.drawText(text, 0f, 0f, paint)
            // Reusing the same paint keeps size, typeface and position identical, so the white
            // fill sits exactly inside the outline.
            paint.style = android.graphics.Paint.Style.FILL
            paint.color = Color.White.toArgb()
            drawContext.canvas.nativeCanvas.drawText(text, 0f, 0f, paint)
        }

        // For coins the count itself is the coin value. Other items use the item's price, which
        // defaults to 0, so items without info show no price row.
        val price = if (isCoins) {
            reward.num
        } else {
            reward.resource_info?.price ?: 0
        }

        if (price > 0) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 61.5.dp)
            ) {
                Image(painterResource(R.mipmap.coin_icon_small), "", Modifier.size(11.dp))
                Text(
                    text = price.toString(),
                    color = Color(0xFFEA5E00),
                    fontSize = 11.sp
                )
            }
        }
        // Underscores become spaces, so coins_return reads "coins return". The width is held
        // between 34dp and 48dp, and longer text scrolls via basicMarquee.
        Text(
            text = reward.resource_type.replace("_", " "),
            modifier = Modifier
                .padding(bottom = 4.5.dp)
                .background(Color(0xFFCD64FF), RoundedCornerShape(5.6.dp))
                .widthIn(34.dp, 48.dp)
                .align(Alignment.BottomCenter)
                .basicMarquee(),
            color = Color.White,
            fontSize = 10.sp,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

/**
 * Lays out one pack: its description with the price label filled in, then the rewards split across
 * two rows of RewardItem tiles.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GiftPackCard(
    modifier: Modifier = Modifier,
    name: String = "",
    pack: StarterGiftPack
) {
    // Keyed on pack, so a different pack on recomposition replaces the list; the state is never
    // written afterwards.
    val rewardsList by remember(pack) { mutableStateOf(pack.rewards) }
    val gradient = Brush.horizontalGradient(
        listOf(Color(0xFFAC49DB), Color(0xFFFBBDFF).copy(alpha = 0.8f), Color(0xFFAC49DB))
    )

    val count = 2
    // Packs with more than five rewards put three on the first row, and the rest put two. Seven
    // rewards split 3 and 4, five rewards split 2 and 3, and a single reward leaves the second row
    // empty.
    val maxLine = if (rewardsList.size > 5) 3 else count
    val front = rewardsList.take(maxLine)
    // minOf keeps subList in range when there are fewer rewards than the first row holds.
    val end = rewardsList.subList(minOf(maxLine, rewardsList.size), rewardsList.size)

    Column(
        modifier = modifier
            .width(303.dp)
            .background(Color(0xFFAC49DB), RoundedCornerShape(17.dp))
            .border(1.5.dp, Color.White, RoundedCornerShape(17.dp))
            .padding(bottom = 20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(color = Color.White)) {
                    // pack_desc is used as a format string with the price label as its only
                    // argument, so a %s in it receives the label, and a description with no
                    // specifier is shown as it is.
                    append(pack.pack_desc.format(name))
                }
            },
            modifier = Modifier
                .padding(top = 11.dp)
                .background(gradient, RectangleShape)
                .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 6.dp)
                .basicMarquee(),
            fontSize = 14.sp,
            maxLines = 1
        )

        Spacer(Modifier.height(11.dp))

        // Seven or more rewards put four or more 68dp tiles on the second row. Four tiles with
        // 11dp gaps need 305dp, more than the 303dp card, while 4dp gaps need 284dp.
        val spacing = if (rewardsList.size >= 7) 4.dp else 11.dp
        Row(horizontalArrangement = Arrangement.spacedBy(spacing)) {
            front.forEach { RewardItem(reward = it) }
        }
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(spacing)) {
            end.forEach { RewardItem(reward = it) }
        }
    }
}
