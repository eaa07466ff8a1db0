/*
 * Sends the ids of the selected tags to ensureTags under "tag_ids" and returns the reply.
 */
package app.ui.actions

suspend fun SubmitTagsContinuation(viewModel: TagsViewModel): Any? {
    return viewModel.userService.ensureTags(
        mapOf(
            "tag_ids" to (viewModel.tagsResult.value?.tagSelectedSet?.map { it.tag_id } as Any)
        )
    )
}
