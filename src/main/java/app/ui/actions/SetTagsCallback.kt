/*
 * Copies the tags given at construction onto the logged-in user, saves that user and sets tagCount
 * to 1. The callback's argument is ignored.
 */
package app.ui.actions

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.user.entity.TagItem

class SetTagsCallback(
    val viewModel: TagsViewModel,
    val tags: List<TagItem>
) : (Any) -> Unit {
    override fun invoke(nothing: Any) {
        val sItem = LoginModel.loginSource

        LoginModel.currentUser.tags = tags
        LoginModel.saveUser(LoginModel.currentUser)
        viewModel.tagCount.setValue(1)
    }
}
