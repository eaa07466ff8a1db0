/*
 * Suspend lambda that fetches other-info data for one user id from the owner's service.
 */
package party.viewmodel

class OtherUserInfoCoroutine(val owner: PartyUserDetailModel, val userId: String) : suspend () -> Any? {

    override suspend operator fun invoke() = owner.service.getUserOtherInfo(userId)
}
