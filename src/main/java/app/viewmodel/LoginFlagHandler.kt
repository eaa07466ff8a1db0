package app.viewmodel

/**
 * 请求成功后将 uploadResult 置为 true 的回调。
 */
class LoginFlagHandler(private val viewModel: LoginViewModel) : (Any) -> Unit {
    /**
     * The response is ignored, and any successful call posts true.
     */
    override fun invoke(it: Any) {
        viewModel.uploadResult.postValue(true)
    }
}
