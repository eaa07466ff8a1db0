package app.avatar

class MangaAvatarHistoryCall(
    private val viewModel: AvatarViewModel,
    private val page: Int,
    private val pageSize: Int,
) {
    constructor(viewModel: AvatarViewModel, page: Int, pageSize: Int, continuation: Any?) : this(viewModel, page, pageSize)

    /**
     * Page and pageSize are forwarded unchanged, with no range check here.
     */
    suspend operator fun invoke(): Any? {
        return viewModel.service.getMangaAvatarHistory(page, pageSize)
    }
}
