package app.charisma

/**
 * 最终该函数会被编译为一个静态方法。
 */
internal suspend fun getContributorList(
    viewModel: CharismaCounterViewModel,
    partyId: String,
    pageNo: String
) = viewModel.service.getCalculatorContributors(partyId, pageNo)
