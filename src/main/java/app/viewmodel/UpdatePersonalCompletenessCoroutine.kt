/*
 * Sends the completeness value, keyed as "completeness", to the user service and returns its raw
 * result.
 */
package app.viewmodel

class UpdatePersonalCompletenessCoroutine(
    private val viewModel: LoginViewModel,
    private val completeness: Int
) {
    suspend operator fun invoke(): Any? {
        return viewModel.userService.updatePersonalDataCompleteness(mapOf("completeness" to completeness))
    }
}
