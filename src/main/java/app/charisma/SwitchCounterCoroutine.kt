package app.charisma

/**
 * 最终该函数会被编译为一个静态方法。
 */
internal suspend fun switchCounter(
    viewModel: CharismaCounterViewModel,
    params: Map<String, Any>
) = viewModel.service.switchCalculator(params)
