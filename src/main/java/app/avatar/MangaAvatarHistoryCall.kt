/*
 * Suspending call that fetches one page of manga avatar history, passing page and pageSize to the
 * service as given.
 */
package app.avatar

import com.sylabex.ofo.network.IResult
import com.sylabex.party.avatar.AvatarHistoryInfo

class MangaAvatarHistoryCall(
    private val viewModel: AvatarViewModel,
    private val page: Int,
    private val pageSize: Int,
) : suspend () -> IResult<List<AvatarHistoryInfo>> {
    /**
     * The continuation argument is ignored.
     */
    constructor(viewModel: AvatarViewModel, page: Int, pageSize: Int, continuation: Any?) : this(viewModel, page, pageSize)

    override suspend operator fun invoke(): IResult<List<AvatarHistoryInfo>> {
        return viewModel.service.getMangaAvatarHistory(page, pageSize)
    }
}
