/*
 * Sends loc as the only field to chooseLoc and returns its reply.
 */
package app.viewmodel

suspend fun LoginViewModel.updateLoc(loc: String): Any {
    return userService.run { chooseLoc(mapOf("loc" to loc)) }
}
