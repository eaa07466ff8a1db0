package app.party.envelope

import com.sylabex.party.lover.LoverHomeInfo

class LoadUserCoroutine(private val viewModel: PartyMicLoverViewModel) {
    constructor(viewModel: PartyMicLoverViewModel, continuation: Any?) : this(viewModel)

    /**
     * Reads userId when invoked, so assign it first; exceptions reach the caller.
     */
    suspend operator fun invoke(): LoverHomeInfo {
        return viewModel.userService.getLoverHome(viewModel.userId)
    }
}
