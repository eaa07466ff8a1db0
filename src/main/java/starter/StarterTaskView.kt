/*
 * Renders a starter-gift task panel with three day tabs, a 300dp scrolling list of the chosen
 * day's tasks and a footer banner. StarterTaskView observes the view model's task list, asks it to
 * load once, and keeps the chosen day in a caller-supplied MutableState that the tabs write and
 * the list reads. Days 2 and 3 open only when their task entry has enable_complete; tapping a
 * locked tab shows a message instead. Each task item is drawn by TaskItemRow, which shows its
 * first reward, its progress and an action button whose taps go to TaskClickAction. A page-view
 * analytics event is tracked once the list is non-empty.
 */
package starter

import analytics.GAEvent
import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sylabex.app.R
import com.sylabex.party.dialog.starter.StarterTask
import com.sylabex.party.dialog.starter.TaskItem
import app.ui2.buildImageUrlFromKey
import app.ui2.showMessage
import app.base.tab.clickable as click

@Composable
fun StarterTaskView(viewModel: StarterViewModel? = null, selectedDay: MutableState<Int> = remember { mutableStateOf(1) }) {
    // observeAsState without an initial value starts as null, so every read below uses `?.`. With
    // no view model, an empty list stands in and nothing loads.
    val taskState = viewModel?.tasks?.observeAsState() ?: remember { mutableStateOf(listOf<StarterTask>()) }
    // Keyed on Unit, so the load request runs only on first composition, not on recomposition.
    LaunchedEffect(Unit) {
        viewModel?.loadTasks()
    }
    val tasks = taskState.value
    // Re-runs each time a new task list arrives. This lets a -1 selection resolve after the async
    // load fills the list.
    LaunchedEffect(tasks) {
        // A day is only picked automatically when the caller passed -1
        if(selectedDay.value != -1)
            return@LaunchedEffect
        // Picks the latest unlocked day. For example, if days 1 and 2 have enable_complete and day
        // 3 does not, day 2 is chosen. If no day qualifies, the value stays -1.
        selectedDay.value = taskState.value?.lastOrNull { it.enable_complete }?.day ?: -1
    }
    Column(
        Modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box {
            // Every tab's onClick ignores the Int it receives, because DayTab's own day is left at
            // its default of 0.
            DayTab(text = "Day 1", enabled = true, onClick = {
                selectedDay.value = 1
            })
            // Gives false when the list is null or has no entry for that day, so a missing day
            // shows as locked.
            val checkDay = { day: Int ->
                taskState.value?.firstOrNull { task -> task.day == day }?.enable_complete ?: false
            }
            val day2Enabled = checkDay(2)
            DayTab(modifier = Modifier.padding(start = 86.dp), text = "Day 2", enabled = day2Enabled, onClick = {
                if (!day2Enabled) {
                    showMessage("Complete all previous day's tasks to unlock the next day's tasks.")
                    return@DayTab
                }
                selectedDay.value = 2
            })
            val day3Enabled = checkDay(3)
            DayTab(modifier = Modifier.padding(start = 173.dp), text = "Day 3", enabled = day3Enabled, onClick = {
                if (!day3Enabled) {
                    showMessage("Complete all previous day's tasks to unlock the next day's tasks.")
                    return@DayTab
                }
                selectedDay.value = 3
            })
        }
        // A day of -1 or one with no matching entry falls back to the first task group. A list
        // that is still null or empty renders no rows.
        LazyColumn(Modifier.padding(top = 5.dp).height(300.dp)) {
            val task = taskState.value?.firstOrNull { it.day == selectedDay.value } ?: taskState.value?.firstOrNull()
            task?.task?.forEach { taskItem ->
                item {
                    // Passes the group's own day rather than selectedDay.value, which may be -1
                    // here.
                    TaskItemRow(task.day, taskItem, viewModel)
                }
            }

        }
        Box(Modifier.offset(y = (-10).dp).padding(start = 5.dp, end = 5.dp)) {
            Image(painter = painterResource(R.drawable.starter_dialog_task_bottom_bg), contentDescription = "")
            Text(
                "Complete tasks for free rewards,with new ones daily",
                modifier = Modifier.align(Alignment.Center),
                color = Color(0xFFEE83FF),
                fontSize = 12.sp,
                fontWeight = FontWeight.ExtraBold
            )
        }
    }
    // Fires once per distinct non-empty list value. A reload that produces a new list tracks
    // another page view.
    LaunchedEffect(tasks) {
        if(!taskState.value.isNullOrEmpty()) {
            val event = GAEvent("pv")
            event.setPageName("starter_gift")
            event.setSource("party_list")
            event.track2()
        }
    }

}
/**
 * Draws one fixed-size 95×40dp tab. Its background and text style are chosen by enabled. The tap
 * is always delivered with this tab's day, so locked-tab behaviour is left to the caller's
 * onClick.
 */
@Composable
fun DayTab(modifier: Modifier = Modifier, day:Int = 0, enabled:Boolean = false, text:String = "",
    colorEnabled: Color = Color(0xFFF4D6FF),
    colorDisabled: Color = Color.White,
    fontSize: TextUnit = 14.sp,
    onClick: (Int) -> Unit = IgnoreIntAction)
{
    val bgImage = if(enabled) R.drawable.starter_dialog_task_tab_sel else R.drawable.starter_dialog_task_tab_normal
    Box(modifier = modifier.width(95.dp).height(40.dp)
        .click {
            onClick(day)
        }) {
        Image(painter = painterResource(bgImage), contentDescription = "")
        Text(text, modifier = Modifier.align(Alignment.Center), color = if(enabled) colorEnabled else colorDisabled, fontSize = fontSize, fontWeight = if(enabled) FontWeight.Bold else FontWeight.Normal)
    }
}
@OptIn(ExperimentalGlideComposeApi::class, ExperimentalFoundationApi::class)
@Composable
fun TaskItemRow(day: Int = 0, item: TaskItem, viewModel: StarterViewModel? = null) {
    val context = LocalContext.current
    // Only the first reward is displayed. With no rewards, reward is null and the icon source
    // becomes an empty string.
    val reward = item.rewards.firstOrNull()
    Box(Modifier.width(305.dp).height(85.dp)) {
        Image(painter = painterResource(R.drawable.starter_dialog_task_item_bg), contentDescription = "")

        Column(
            Modifier.align(Alignment.TopStart).padding(start = 12.5.dp, top = 10.5.dp)
        ) {
            Box(
                Modifier.size(51.dp)
            ) {
                val isCoins = reward?.resource_type == "coins" || reward?.resource_type == "coins_return"
                // The model is a drawable id for the two coin types and otherwise a URL built from
                // the thumbnail key.
                GlideImage(
                    when(reward?.resource_type) {
                        "coins" -> R.drawable.starter_dialog_coins
                        "coins_return" -> R.drawable.starter_dialog_coin_return
                        else -> reward?.resource_info?.thumbnail?.buildImageUrlFromKey() ?: ""
                    },
                    "",
                    modifier = Modifier
                        .size(51.dp)
                        .background(Color(0xFFDD80F6), shape = RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
                // Ring and normal items show a count such as "x3". Coins show nothing. Anything
                // else shows a duration: valid_day 7 with num 2 gives "14 days", and any product
                // of 1 or less, including missing data (0), shows "1 day".
                val rewardLabel = when {
                    reward?.resource_info?.isRing() == true -> "x${reward?.num}"
                    reward?.resource_info?.isNormal() == true -> "x${reward?.num}"
                    isCoins -> ""
                    else -> {
                        val days = (reward?.valid_day ?: 0) * (reward?.num ?: 0)
                        if (days > 1) "$days days" else "1 day"
                    }
                }
                // The width is 4dp per character, so "14 days" gets 28dp and an empty coin label
                // gets zero width. The text is drawn with an Android Paint rather than Text.
                Canvas(
                    Modifier.align(Alignment.BottomEnd)
                        .padding(end = 6.dp)
                        .offset(y = 9.dp)
                        .width((rewardLabel.length * 4).dp)
                        .height(12.dp)
                ) {
                    drawIntoCanvas { canvas ->
                        val paint = Paint().apply {
                            isAntiAlias = true
                            color = 0xFFF1BAA7.toInt()
                            textSize = 12.sp.toPx()
                        }
                        // The y coordinate is the text baseline, placed at the canvas bottom.
                        canvas.nativeCanvas.drawText(rewardLabel, 0f, size.height, paint)
                    }
                }
            }
            // Underscores become spaces, so "coins_return" reads "coins return". The chip is
            // clamped to 32–48dp and basicMarquee scrolls text that does not fit.
            Text(
                reward?.resource_type?.replace("_", " ") ?: "",
                modifier = Modifier
                    .padding(top = 3.dp)
                    .background(Color(0xFFCD64FF), shape = RoundedCornerShape(5.6.dp))
                    .widthIn(32.dp, 48.dp)
                    .basicMarquee()
                    .align(Alignment.CenterHorizontally),
                color = Color.White,
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            )
        }
        Text(
            item.task_name,
            modifier = Modifier.align(Alignment.TopStart).padding(start = 70.dp, top = 16.5.dp).width(145.dp),
            color = Color(0xFF9C44C6),
            fontSize = 12.sp,
            maxLines = 3
        )
        Column(Modifier.align(Alignment.BottomStart).padding(start = 70.dp, bottom = 4.dp)) {
            Box(Modifier.width(132.dp).height(6.dp).background(Color(0xFF7F2BA7), shape = RoundedCornerShape(3.dp))) {
                // Filled part of the progress bar
                Box(
                    Modifier
                        .width((item.show_current_complete_times.toFloat() / item.show_need_times * 132).dp)
                        .fillMaxHeight()
                        .background(Color(0xFFEE83FF), shape = RoundedCornerShape(3.dp))
                )
            }
            // The shown count is capped at the target, so 5 done of 3 needed reads "3/3".
            Text("${item.show_current_complete_times.coerceAtMost(item.show_need_times)}/${item.show_need_times}", modifier = Modifier.align(Alignment.CenterHorizontally), color = Color(0xFF7F2BA7), fontSize = 9.sp)
        }
        // Tap handling is delegated to TaskClickAction, built from this card's day, view model and
        // task.
        Box(Modifier.align(Alignment.CenterEnd).padding(end = 10.dp).click(TaskClickAction(day, viewModel, item))) {
            // The claimable state is checked first and wins. Claimed or not-yet-completable tasks
            // get the gray button, and the rest get purple.
            Image(painter = painterResource(when {
                item.enable_claim_reward -> R.drawable.starter_dialog_task_btn_yellow
                item.claimed_flag == true || !item.enable_complete -> R.drawable.starter_dialog_task_btn_gray
                else -> R.drawable.starter_dialog_task_btn_purple
            }), contentDescription = "")
            Text(when {
                item.enable_claim_reward -> "Claim"
                item.claimed_flag == true -> "Claimed"
                // The final "Claim" branch covers tasks that are neither claimable, claimed nor
                // completable, which pairs with the gray button above.
                item.enable_complete -> "GO"
                else -> "Claim"
            }, modifier = Modifier.align(Alignment.Center), color = when {
                item.enable_claim_reward -> Color(0xFFBD3F07)
                item.claimed_flag == true -> Color(0xFF5A5A5A)
                else -> Color.White
            }, fontSize = 13.sp, fontWeight = FontWeight.ExtraBold)
        }
        // The guide icon appears only when a guide picture id is present. Its tap opens it through
        // OpenGuidePicAction with the current context.
        if(!item.guide_pic_field_id.isNullOrEmpty()) {
            Image(painter = painterResource(R.drawable.starter_dialog_task_desc), contentDescription = "",
            modifier = Modifier.align(Alignment.TopEnd).padding(top = 6.dp, end = 10.dp).click(OpenGuidePicAction(context, item)))
        }
        // Declared last in the Box, so it is drawn over every other layer of the card, including
        // the action button.
        if(item.claimed_flag) {
            // Overlay shown over claimed tasks; it swallows clicks
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(start = 3.dp, top = 1.dp, end = 3.dp, bottom = 5.dp)
                    .background(Color(0xFF000000).copy(alpha = 0.6f), shape = RoundedCornerShape(13.dp))
                    .click { }
            ) {
                Image(painter = painterResource(R.drawable.starter_dialog_finish), contentDescription = "", modifier = Modifier.fillMaxHeight().align(Alignment.Center))
            }
        }
    }

}
