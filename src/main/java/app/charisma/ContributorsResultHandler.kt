/*
 * Stores each contributors result in the view model's contributors LiveData; setValue needs the
 * main thread.
 */
package app.charisma

import com.sylabex.party.message.handler.CharismaCounterContributors

class ContributorsResultHandler(private val viewModel: CharismaCounterViewModel)
    : Function1<CharismaCounterContributors, Unit> {

    override fun invoke(it: CharismaCounterContributors) {
        viewModel.contributors.setValue(it)
    }
}
