/*
 * Sends a register-party-action request. When invoked, it builds a map of party_id and source from
 * the constructor values and passes it to the chat model's service, returning the result as Any.
 */
package party.viewmodel

class RegisterPartyActionLambda(partyChatModel: PartyChatModel, partyId: String, source: String) : suspend () -> Any {
    @Suppress("warnings")
    private val `$model`: PartyChatModel = partyChatModel
    @Suppress("warnings")
    private val `$partyId`: String = partyId
    @Suppress("warnings")
    private val `$source`: String = source
    override suspend operator fun invoke(): Any {
        var hashMap = HashMap<String, String>()
        hashMap["party_id"] = `$partyId`
        hashMap["source"] = `$source`
        return `$model`.service.registerPartyAction(hashMap)
    }
}
