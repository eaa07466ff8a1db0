/*
 * Wraps a suspend call that fetches banner activities for one parameter string from the owner's
 * service.
 */
package party.viewmodel

class BannerActivitiesCoroutine(val owner: PartyUserModel, val param: String) : suspend () -> Any? {

    override suspend operator fun invoke() = owner.service.getBannerActivities(param)
}
