/*
 * Compares the server's broadcaster and audience ids with the local member map, and asks the
 * server to check any ids that are missing locally.
 */
package party.chat2

import app.network.launchInScope
import com.sylabex.party.entity.MemberNumber
import kotlinx.coroutines.GlobalScope
import party.chat.checkMembersLambda
import party.chat.ErrorCallbackAdapter

class MemberSyncCallback(private val manager: ChatManager) : Function1<MemberNumber, Unit> {

	override fun invoke(data: MemberNumber) {
		val newBroadcaster = mutableListOf<String>()
		val newAudience = mutableListOf<String>()
		val curMembers = manager.members
		// At 500 or more local members no diff is made, so both lists stay empty and no request is
		// sent. For example, local {a,b} with broadcasters [a,c] and audience [d] gives [c] and
		// [d].
		if (curMembers.size < 500) {
			for (id in data.nbroadcasters) {
				if (!curMembers.containsKey(id)) {
					newBroadcaster.add(id)
				}
			}
			for (id in data.naudience) {
				if (!curMembers.containsKey(id)) {
					newAudience.add(id)
				}
			}
		}


		if (newAudience.isNotEmpty() || newBroadcaster.isNotEmpty()) {
			val param = HashMap<String, Any>()
			param["broadcasters"] = newBroadcaster
			param["audience"] = newAudience
			param["party_id"] = manager.room.id

			launchInScope(
				GlobalScope,
				{ checkMembersLambda(param) },
				ErrorCallbackAdapter(NullFunction0()),
				null
			)

		}
	}


}
