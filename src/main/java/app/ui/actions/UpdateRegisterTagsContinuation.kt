/*
 * Sends the ids of the caller's tags to ensureTags under "tag_ids" and returns the reply.
 */
package app.ui.actions

import com.sylabex.ofo.business.user.entity.TagItem

suspend fun UpdateRegisterTagsContinuation(tags: List<TagItem>, viewModel: TagsViewModel): Any? {
    return viewModel.userService.ensureTags(
        mapOf("tag_ids" to tags.map { it.tag_id })
    )
}
