/*
 * Click handler for a starter task that picks one outcome from the task's flags. It can claim the
 * reward through the view model, open a configured web page, go to the current party room, or
 * fetch a random room. A claim's success goes to MarkTaskClaimedUpdater. A random-room request's
 * success goes to OpenRandomRoomHandler and its error goes to NoRoomErrorHandler.
 */
package starter

import app.route.DeepLinkBuilder
import app.network.launchInScope
import app.party.PartyChatManager
import app.config3.ConfigCache
import com.sylabex.party.dialog.starter.TaskItem
import kotlinx.coroutines.GlobalScope

/**
 * 点击任务：
 *   - enable_claim_reward   → 直接领奖
 *   - enable_complete && task_id = "play_lucky_restaurant_round" → 打开 skywheel_homeheader_url 网页
 *   - 已在房间 → 进入当前房间
 *   - 不在房间 → 请求一个随机房间并进入
 *   - 没有可用房间 → 弹 "No rooms available." （error / empty 回调都走这里）
 */
class TaskClickAction(
    private val day: Int,
    private val viewModel: StarterViewModel?,
    private val item: TaskItem,
) : () -> Unit {

    override fun invoke() {
        when {
            // Claiming takes priority over completion. With a null viewModel the click does
            // nothing.
            item.enable_claim_reward -> viewModel?.launchWithResult(
                { ClaimTaskRewardSuspend(viewModel, day, item).invoke() },
                MarkTaskClaimedUpdater(viewModel, day, item),
                null,
            )

            // When neither flag is set, the click has no effect.
            item.enable_complete -> when {
                item.task_id == "play_lucky_restaurant_round" -> {
                    // A missing config value yields an empty url for the browser route.
                    val url = ConfigCache.getString("skywheel_homeheader_url", "")
                    DeepLinkBuilder.buildUri("/browser").putExtra("url", url).start(null)
                }

                PartyChatManager.getInstance().session != null -> {
                    DeepLinkBuilder.buildUri("/party/room")
                        .putExtra("id", PartyChatManager.getInstance().session?.room?.id)
                        .putExtra("fromParam", "starter_tasks")
                        .start(null)
                }

                else -> {
                    // The room request runs in GlobalScope, so it is not tied to any screen's
                    // lifecycle.
                    launchInScope(
                        GlobalScope, { FetchRoomSuspend().invoke() },
                        OpenRandomRoomHandler, NoRoomErrorHandler
                    )
                }
            }
        }
    }
}
