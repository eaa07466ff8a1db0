/*
 * Callback that writes each received boolean into the member group model's isHost.
 */
package party.viewmodel

class BooleanObserver(private val model: PartyMemberGroupViewModel) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        model.isHost.setValue(p1)
    }
}
