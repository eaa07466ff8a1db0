/*
 * Suspending call that hands the given parameter map to the member group service's
 * removeFromBanned.
 */
package party.viewmodel

class RemoveFromBanned(private val model: PartyMemberGroupViewModel, private val params: HashMap<String, String>) {
    /**
     * The trailing argument is ignored.
     */
    constructor(model: PartyMemberGroupViewModel, params: HashMap<String, String>, continuation: Any?) : this(model, params)

    suspend operator fun invoke() = model.service.removeFromBanned(params)
}
