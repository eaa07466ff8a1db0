/*
 * Defers loading the privacy setting through the setting model's service until invoked.
 */
package party.viewmodel

class LoadSettingContinuation(
    private val viewModel: PartySettingModel,
) {
    suspend operator fun invoke() = viewModel.service.getPrivacySetting()
}
