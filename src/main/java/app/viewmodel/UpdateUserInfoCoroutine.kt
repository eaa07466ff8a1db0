package app.viewmodel

class UpdateUserInfoCoroutine(
    private val viewModel: LoginViewModel,
    private val params: Map<String, Any?>,
    private val tag: String
) {
    /**
     * Passes params and tag through unchanged. Exceptions reach the caller.
     */
    suspend operator fun invoke(): Any? {
        return viewModel.userService.updateUserInfo(params, tag)
    }
}
