/*
 * Stores a task-claim response in the view model's refreshState.
 */
package app.party.dailytask

class ClaimTaskResultHandler(private val viewModel: PartyDailyTasksViewModel) :
    (Any) -> Unit { public override operator fun invoke(it: Any) {
        // The response is stored as is, whatever its type.
        viewModel.refreshState.value = it
    } }
