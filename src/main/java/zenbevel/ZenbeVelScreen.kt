/*
 * Builds a Compose screen that walks through a chain of leveled gifts, with a title, a scrollable
 * strip of level tiles, a progress bar, a hint line and a pager of large gift images with prices.
 * ZenbeVelScreen observes the model's level list, and that list's size sets the pager's page
 * count. The pager's current page is the single selection state: the strip highlight, the title,
 * the progress bar, the hint text and the arrows all read it. Strip taps and arrow taps move the
 * pager, and each page change is written back to the model's zenbeVelLiveData. ZenbeVelItem and
 * ZenbeVelProgress draw one strip tile and the progress row.
 */
package zenbevel

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.material.Text
import androidx.compose.foundation.shape.RoundedCornerShape
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sylabex.app.R
import com.sylabex.party.gift.zenbevel.ZenbeVel
import app.ui2.ImageUrlUtils
import kotlinx.coroutines.launch

/**
 * Draws one 67dp tile in the level strip: a 60dp rounded background, a selection frame only when
 * isSelected, the gift thumbnail loaded by Glide, and a level badge in the top-left corner.
 * isSelected defaults to true, so callers that leave it out get the selected look.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ZenbeVelItem(gift: ZenbeVel, isSelected: Boolean = true, onClick: () -> Unit = {}) {
    Box(
        Modifier.size(67.dp).clickable(onClick = onClick)
    ) {
        Box(
            Modifier.size(60.dp)
                .background(
                    color = Color(0xff3e3160),
                    shape = RoundedCornerShape(8.dp)
                )
                .align(Alignment.Center)
        )
        if (isSelected) {
            Image(
                painterResource(R.drawable.party_level_item_select_bg),
                "",
                modifier = Modifier.align(Alignment.Center)
            )
        }
        GlideImage(
            ImageUrlUtils.buildImageUrlFromKey(gift.resource_info.thumbnail),
            "",
            modifier = Modifier.size(60.dp).align(Alignment.Center)
        )
        // The badge gradient is gold for the selected tile and muted purple-grey otherwise.
        val list = if (isSelected) listOf(
            Color(0xfffee15b),
            Color(0xfffff99a)
        ) else listOf(Color(0xff6f6686), Color(0xff857c9d))
        Text(
            "Lv${gift.level}",
            modifier = Modifier.padding(start = 3.5.dp, top = 3.5.dp)
                .background(
                    brush = Brush.verticalGradient(list),
                    shape = RoundedCornerShape(topStart = 7.dp, topEnd = 0.dp, bottomEnd = 7.dp, bottomStart = 0.dp)
                )
                .padding(start = 5.dp, end = 5.dp, top = 3.dp, bottom = 3.dp),
            color = Color(0xff28292f),
            fontSize = 10.sp,
            fontStyle = FontStyle.Italic,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Shows "Lv n", a 205dp track filled by the gift's progress toward the next threshold, then "Lv
 * n+1".
 */
@Composable
fun ZenbeVelProgress(gift: ZenbeVel, modifier: Modifier = Modifier) {
    // Level 0 always shows an empty bar, and other levels use progress divided by threshold,
    // clamped to 0..1. For example, progress 30 with threshold 120 gives 0.25, which fills 51.25dp
    // of the 205dp track. The value is recomputed when a different gift is passed.
    val percentage =
        remember(gift) { derivedStateOf { if (gift.level != 0) ((gift.current_progress.toFloat() / gift.last_level_unlock_threshold.toFloat()).coerceIn(0f, 1f)) else 0f } }

    Row(
        modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("Lv${gift.level}", Modifier.padding(end = 8.dp), color = Color.White, fontSize = 12.sp, fontStyle = FontStyle.Italic, fontWeight = FontWeight.Bold)
        Box(
            Modifier.width(205.dp).height(5.dp)
                .background(color = Color(0xff363046), RoundedCornerShape(2.5.dp))
        ) {
            Box(
                Modifier.width((percentage.value * 205).coerceAtLeast(0f).dp).height(5.dp)
                    .background(color = Color(0xfffff693), RoundedCornerShape(2.5.dp))
            )
        }
        Text("Lv${gift.level + 1}", Modifier.padding(start = 8.dp), color = Color.White, fontSize = 12.sp, fontStyle = FontStyle.Italic, fontWeight = FontWeight.Bold)
    }
}

/**
 * With a null model the list is absent, so the pager has zero pages and no gift, progress or hint
 * text is shown.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ZenbeVelScreen(model: ZenbeVelModel? = null, onClose: () -> Unit = {}) {
    val giftList = model?.levelLiveData?.observeAsState()
    // The page count reads the observed list, so the pager resizes when the LiveData delivers a
    // new list, and it falls back to 0 pages while the list is missing.
    val pagerState = rememberPagerState(pageCount = { giftList?.value?.gift_list?.size ?: 0 })
    val scope = rememberCoroutineScope()
    // Hand the gift on the current page to the model
    LaunchedEffect(giftList?.value) {
        // snapshotFlow emits whenever currentPage changes. Because the effect is keyed on the
        // list, it restarts and re-emits the current page each time a new list arrives. getOrNull
        // skips pages that no longer exist in the list.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            val zenbeVel = giftList?.value?.gift_list?.getOrNull(page)
            if (zenbeVel != null) {
                model?.zenbeVelLiveData?.value = zenbeVel
            }
        }
    }
    // Jump to the last gift that can be sent
    LaunchedEffect(giftList?.value) {
        // Skips the jump while the list is empty. For a list whose enable_send flags are true,
        // true, false, indexOfLast picks index 1.
        if (pagerState.pageCount > 0) {
            val index = giftList?.value?.gift_list?.indexOfLast { it.enable_send } ?: 0
            pagerState.animateScrollToPage(index)
        }
    }
    // This gift drives the title, the progress row and the hint below, and it is null while there
    // are no pages.
    val zenbeVel = giftList?.value?.gift_list?.getOrNull(pagerState.currentPage)
    val scrollState = rememberScrollState()
    Box(Modifier.fillMaxWidth()) {
        Column(Modifier.align(Alignment.TopCenter), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                zenbeVel?.resource_info?.name ?: "",
                Modifier.padding(top = 22.5.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // IntrinsicSize.Max sizes the stretched background image to the width of the tile row,
            // which is capped at 310dp and scrolls horizontally beyond that.
            Box(Modifier.padding(top = 19.dp).height(77.dp).width(IntrinsicSize.Max)) {
                AndroidView(
                    factory = {
                        AppCompatImageView(it).apply {
                            setImageResource(R.drawable.party_level_item_bg)
                            scaleType = ImageView.ScaleType.FIT_XY
                        }
                    },
                    modifier = Modifier.fillMaxSize()
                )
                Row(
                    Modifier.widthIn(max = 310.dp).padding(start = 5.dp, end = 5.dp)
                        .align(Alignment.Center)
                        .horizontalScroll(scrollState)
                ) {
                    giftList?.value?.gift_list?.forEachIndexed { index, it ->
                        ZenbeVelItem(it, index == pagerState.currentPage) { scope.launch { pagerState.animateScrollToPage(index) } }
                        // An arrow goes after every tile except the last one, so three tiles get
                        // arrows after index 0 and index 1.
                        if (index < (giftList.value?.gift_list?.lastIndex ?: 0)) {
                            // Arrow between neighbouring items
                            Image(
                                painterResource(R.drawable.party_level_arrow),
                                "",
                                modifier = Modifier.padding(start = 5.dp, end = 5.dp)
                                    .align(Alignment.CenterVertically)
                            )
                        }
                    }
                }
            }

            // The last page has no next level, so the progress row is hidden there.
            if (zenbeVel != null && pagerState.currentPage < (giftList?.value?.gift_list?.lastIndex ?: 0)) {
                ZenbeVelProgress(zenbeVel, Modifier.padding(top = 14.5.dp))
            }

            val annotationString = buildAnnotatedString {
                if (zenbeVel != null) {
                    // The last page gets a fixed message instead of progress numbers.
                    if (pagerState.currentPage == (giftList?.value?.gift_list?.lastIndex ?: 0)) {
                        append("The current gift is the highest level.")
                    } else if (zenbeVel.last_level_unlock_threshold > zenbeVel.current_progress) {
                        // This branch runs only when progress is below the threshold, so the
                        // capped value is always current_progress itself. For example, progress 30
                        // with threshold 120 gives "Current num: 30/120, send 90 more to unlock
                        // next gift.", with 90 highlighted in yellow.
                        append(
                            "Current num: ${if (zenbeVel.current_progress > zenbeVel.last_level_unlock_threshold) zenbeVel.last_level_unlock_threshold else zenbeVel.current_progress}/${zenbeVel.last_level_unlock_threshold}, send "
                        )
                        withStyle(SpanStyle(color = Color(0xfffff04f))) {
                            append("${zenbeVel.last_level_unlock_threshold - zenbeVel.current_progress}")
                        }
                        append(" more to unlock next gift.")
                    } else {
                        // Here progress has reached or passed the threshold, and the shown count
                        // is capped at the threshold, so progress 150 with threshold 120 reads
                        // "120/120".
                        append("Current num: ${if (zenbeVel.current_progress > zenbeVel.last_level_unlock_threshold) zenbeVel.last_level_unlock_threshold else zenbeVel.current_progress}/${zenbeVel.last_level_unlock_threshold}")
                    }
                }
            }
            if (zenbeVel != null) {
                Text(
                    annotationString,
                    Modifier.padding(start = 0.dp, top = 13.5.dp, end = 8.dp, bottom = 0.dp),
                    color = Color.White,
                    fontSize = 13.sp
                )
            }
        }

        // The pager sits in the same Box as the header column, offset 214dp from the top, so it is
        // drawn below the header content and not laid out after it.
        Box(Modifier.padding(start = 33.dp, top = 214.dp, end = 33.dp).fillMaxWidth()) {
            HorizontalPager(pagerState) { page ->
                val zenbeVel = giftList?.value?.gift_list?.get(page)
                Column(Modifier.fillMaxWidth().align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                    GlideImage(
                        zenbeVel?.resource_info?.thumbnail?.let { ImageUrlUtils.buildImageUrlFromKey(it) } ?: "",
                        "",
                        modifier = Modifier.size(150.dp)
                    )
                    // The price badge appears only for a positive price, and a missing price
                    // counts as 0.
                    if ((zenbeVel?.resource_info?.price ?: 0) > 0) {
                        Row(
                            Modifier.padding(top = 18.dp)
                                .background(color = Color.White.copy(alpha = 0.18f), RoundedCornerShape(11.5.dp))
                                .padding(start = 5.dp, end = 15.dp, top = 2.dp, bottom = 2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painterResource(R.mipmap.coin_icon),
                                "",
                                modifier = Modifier.size(20.dp).align(Alignment.CenterVertically)
                            )
                            Text(
                                "${zenbeVel?.resource_info?.price}",
                                Modifier.padding(start = 7.dp).align(Alignment.CenterVertically),
                                color = Color.White,
                                fontSize = 14.sp
                            )
                        }
                    }
                }
            }

            // The left arrow is hidden on the first page, and a tap animates back one page.
            if (pagerState.currentPage > 0) {
                Image(
                    painterResource(R.drawable.party_level_left_arrow),
                    "",
                    modifier = Modifier.align(Alignment.CenterStart)
                        .clickable {
                            scope.launch {
                                pagerState.animateScrollToPage(pagerState.currentPage - 1)
                            }
                        }
                )
            }

            // The right arrow is hidden on the last page, and a tap animates forward one page.
            // With no list the bound is 0, so it stays hidden.
            if (pagerState.currentPage < (giftList?.value?.gift_list?.lastIndex ?: 0)) {
                Image(
                    painterResource(R.drawable.party_level_right_arrow),
                    "",
                    modifier = Modifier.align(Alignment.CenterEnd)
                        .clickable {
                            scope.launch {
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        }
                )
            }
        }

        // The close button overlays the top-end corner of the whole screen and only calls onClose.
        Image(
            painterResource(R.drawable.party_level_close),
            "",
            modifier = Modifier.align(Alignment.TopEnd).padding(13.dp)
                .clickable { onClose() }
        )
    }
}
