/*
 * Suspending call that fetches avatars through the view model's party service; the second
 * constructor ignores its continuation argument.
 */
package app.match.viewmodel

class FetchAvatarsSuspend(private val viewModel: StartMatchViewModel) {
    constructor(viewModel: StartMatchViewModel, continuation: Any?) : this(viewModel)

    suspend operator fun invoke() = viewModel.partyService.getAvatars()
}
