/*
 * A suspending request that calls clickProposeLetter on the owner's service for one record id.
 */
package app.party.envelope

class ProposeStatusFetcher(val owner: LoverProposeModel, val recordId: String) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return owner.service.clickProposeLetter(recordId)
    }
}
