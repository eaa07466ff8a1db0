/*
 * When invoked, closes the user dialog with its dismiss animation.
 */
package app.ui.actions

internal class ReloadAction(private val viewModel: UserInfoDialog) : () -> Unit {
    override fun invoke() {
        viewModel.animateDismiss()
    }
}
