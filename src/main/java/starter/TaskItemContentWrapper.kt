/*
 * Composable wrapper that holds a day, a task item and a view model, and renders TaskItemRow with
 * them when invoked.
 */
package starter

import androidx.compose.runtime.Composable
import com.sylabex.party.dialog.starter.TaskItem

class TaskItemContentWrapper(
    private val day: Int,
    private val item: TaskItem,
    private val viewModel: StarterViewModel,
) {
    @Composable
    operator fun invoke() {
        TaskItemRow(day = day, item = item, viewModel = viewModel)
    }

}
