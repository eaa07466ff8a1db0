/*
 * Passes its four strings to loginService.updateSecondaryName in the same order and returns the
 * result.
 */
package app.chat.viewmodels

suspend fun ChatViewModel.updateSecondaryNameSuspend(ownerId: String, userId: String, name: String, extra: String, ) = loginService.updateSecondaryName(
    ownerId,
    userId,
    name,
    extra,
)
