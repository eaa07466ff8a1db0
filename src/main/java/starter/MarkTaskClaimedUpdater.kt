/*
 * Success callback after a reward claim. It shows a confirmation message, marks the matching task
 * in the view model's task list as claimed, then asks the view model to reload its tasks.
 */
package starter

import app.ui2.ImageUrlUtils
import com.sylabex.party.dialog.starter.TaskItem

class MarkTaskClaimedUpdater(
    private val viewModel: StarterViewModel,
    private val day: Int,
    private val item: TaskItem,
) : (Any) -> Unit {

    override fun invoke(result: Any) {
        ImageUrlUtils.showMessage("Claimed, rewards are sent to Bag or My Items.", 0, 7)
        val current = viewModel.tasks.value
        val updated = current?.let { list ->
            val out = list.toMutableList()
            val idx = out.indexOfFirst { it.day == day }
            if (idx != -1) {
                val src = out[idx]
                // The task list is rebuilt on copies, and the new list is handed to tasks.value as
                // a fresh value.
                val newItem = src.copy()
                val newTasks = newItem.task.toMutableList()
                val tIdx = newTasks.indexOfFirst { it.task_id == item.task_id }
                if (tIdx != -1) {
                    newTasks[tIdx] = item.copy().apply {
                        claimed_flag = true
                        enable_claim_reward = false
                    }
                }
                newItem.task = newTasks
                out[idx] = newItem
            }
            out
        }
        // If tasks held null, updated stays null. If the day or task id is not found, the list is
        // reassigned unchanged.
        viewModel.tasks.value = updated
        // The local patch is applied first; loadTasks then refreshes the list from the view model.
        viewModel.loadTasks()
    }
}
