/*
 * Callback with no input that sets the owner's failureState to true.
 */
package party.viewmodel

class TrueSignalThunk(val owner: PartyActionViewModel) : () -> Unit {

    override fun invoke() {
        owner.failureState.setValue(true)
    }
}
