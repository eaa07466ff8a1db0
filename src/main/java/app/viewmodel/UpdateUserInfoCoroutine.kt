/*
 * Sends the parameter map to the user service under the given tag and returns the updated user
 * info result.
 */
package app.viewmodel

class UpdateUserInfoCoroutine(
    private val viewModel: LoginViewModel,
    private val params: Map<String, Any?>,
    private val tag: String
) : suspend () -> com.sylabex.ofo.network.IResult<com.sylabex.ofo.business.login.entity.UserInfo> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): com.sylabex.ofo.network.IResult<com.sylabex.ofo.business.login.entity.UserInfo> {
        // Generics are erased at runtime, so this cast lets null values pass through unchecked.
        return viewModel.userService.updateUserInfo(params as Map<String, Any>, tag)
    }
}
