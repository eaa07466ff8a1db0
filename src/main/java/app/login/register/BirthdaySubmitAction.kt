/*
 * Marks the birthday page selected, shows loading, and submits the stored birthdate through the
 * view model's uploadPhotos.
 */
package app.login.register

class BirthdaySubmitAction(private val fragment: BirthdayStepFragment) : () -> Unit {
    override fun invoke() {
        fragment.pageSelected = true
        fragment.showLoadingDialog()
        fragment.viewModel.uploadPhotos(mapOf("birthdate" to fragment.birthdate))
    }
}
