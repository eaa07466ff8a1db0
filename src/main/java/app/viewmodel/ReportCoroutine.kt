/*
 * Passes the report map unchanged to reportHome and returns its reply.
 */
package app.viewmodel

suspend fun LoginViewModel.report(req: Map<String, Any>): Any {
    return userService.run { reportHome(req) }
}
