/*
 * Adapts a MemberNumber callback to a Function1, passing each received MemberNumber through
 * unchanged.
 */
package party.chat

import com.sylabex.party.entity.MemberNumber

class MemberNumberCallbackAdapter(
    private val callback: (result: MemberNumber) -> Unit
) : Function1<MemberNumber, Unit> {
    override fun invoke(p1: MemberNumber) {
        callback(p1)
    }
}
