/*
 * Callback that ignores its input and posts a false-and-message pair to the owner's joinResult.
 */
package party.viewmodel

class FalsePairConsumer(val owner: PartyUserModel, val message: String) : (Any) -> Unit {

    override fun invoke(it: Any) {
        owner.joinResult.setValue(false to message)
    }
}
