/*
 * Composable content for one lazy-list entry. It renders TaskItemRow for a task item and takes the
 * day from the parent StarterTask.
 */
package starter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.sylabex.party.dialog.starter.StarterTask
import com.sylabex.party.dialog.starter.TaskItem

class TaskListItemContent(
    private val task: StarterTask,
    private val item: TaskItem,
    private val viewModel: StarterViewModel,
) {
    @Composable
    fun LazyItemScope.invoke() {
        TaskItemRow(
            day = task.day,
            item = item,
            viewModel = viewModel,
        )
    }
}
