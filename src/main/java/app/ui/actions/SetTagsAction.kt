/*
 * Copies the selected tags onto the logged-in user, saves that user, then sets tagCount to 1.
 */
package app.ui.actions

import com.sylabex.ofo.business.login.LoginModel

class SetTagsAction(val viewModel: TagsViewModel) : () -> Unit {
    override fun invoke() {
        val sItem = LoginModel.loginSource

        // The !! throws when tagsResult or its selected set is null.
        LoginModel.currentUser.tags = viewModel.tagsResult.value?.tagSelectedSet!!
        LoginModel.saveUser(LoginModel.currentUser)
        viewModel.tagCount.setValue(1)
    }
}
