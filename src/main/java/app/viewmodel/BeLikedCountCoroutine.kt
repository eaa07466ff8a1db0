/*
 * Suspending call that returns the result of userService.getBeLiked unchanged.
 */
package app.viewmodel

suspend fun LoginViewModel.beLikedCountCoroutine() = userService.getBeLiked()
