/*
 * Suspending call that asks the view model's repository to claim one task's reward for a day,
 * sending the needed completion count as text.
 */
package starter

import com.sylabex.party.dialog.starter.TaskItem

/**
 * 领取任务奖励：`claim_complete_task_reward`
 */
class ClaimTaskRewardSuspend(
    private val viewModel: StarterViewModel,
    private val day: Int,
    private val item: TaskItem,
) {
    suspend operator fun invoke() = viewModel.repository.claimReward(
        day = day,
        taskId = item.task_id,
        needTimes = item.need_complete_times.toString(),
    )
}
