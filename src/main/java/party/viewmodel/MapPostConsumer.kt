/*
 * Callback that stores a received map of AI group info, whose keys and values may be null, in the
 * owner's aiGroupMap.
 */
package party.viewmodel

class MapPostConsumer(val owner: PartyUserModel) : (Map<String?, AIGroupInfo?>) -> Unit {

    override fun invoke(map: Map<String?, AIGroupInfo?>) {
        owner.aiGroupMap.setValue(map)
    }
}
