/*
 * Runs the daily sign-in call and returns the service's result.
 */
package app.party.dailytask

suspend fun PartyDailyTasksViewModel.dailySignIn(): Any? {
    return service.dailySignIn()
}
