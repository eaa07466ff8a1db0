/*
 * Sets the constructor's userId on a received PartyEntry in place, then posts it to the model's
 * partyEntry.
 */
package app.timeline.user

import com.sylabex.ofo.business.user.entity.PartyEntry

class PartyEntryPoster(
    val model: UserDetailModel,
    val userId: String,
) : (PartyEntry) -> Unit {
    override fun invoke(it: PartyEntry) {
        val value = it
        value.userId = userId
        model.partyEntry.postValue(value)
    }
}
