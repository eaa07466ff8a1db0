/*
 * Requests party info for the given gener_id through userService5 and returns the untyped result.
 */
package app.timeline.user

suspend fun UserDetailModel.PartyInfoCoroutine(
    gener_id: String,
): Any? {
    val genId = gener_id
    return this.userService5.getPartyInfo(genId)
}
