/*
 * Fetches banner activities of the given type through the home model's service.
 */
package party.viewmodel

class BannerActivitiesSuspend(private val model: PartyHomeModel, private val type: String) {
    suspend fun invoke(): Any? = model.service.getBannerActivities(type)
}
