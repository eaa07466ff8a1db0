/*
 * Suspending function object that fetches a user's current medals through the detail model's
 * service.
 */
package party.viewmodel

class FetchCurrentMedals(private val model: PartyUserDetailModel, private val userId: String) : suspend () -> Any? {
    /**
     * The trailing argument is ignored.
     */
    constructor(model: PartyUserDetailModel, userId: String, continuation: Any?) : this(model, userId)

    override suspend operator fun invoke() = model.service.getCurrentMedals(userId)
}
