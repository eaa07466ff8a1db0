/*
 * Stores a sign-in response in the view model's signInResult value.
 */
package app.party.dailytask

import com.sylabex.party.entity.DailyTaskSignInResult

class DailySignInResultHandler(private val viewModel: PartyDailyTasksViewModel) :
    (Any) -> Unit { public override operator fun invoke(it: Any) {
        // The cast throws ClassCastException if the response is any other type.
        viewModel.signInResult.value = it as DailyTaskSignInResult
    } }
