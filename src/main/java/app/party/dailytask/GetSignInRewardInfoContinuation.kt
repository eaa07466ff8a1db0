/*
 * Fetches sign-in reward info from the view model's service and returns the result untyped.
 */
package app.party.dailytask

suspend fun PartyDailyTasksViewModel.getSignInRewardInfoRequest(): Any? {
    return service.getSignInRewardInfo()
}
