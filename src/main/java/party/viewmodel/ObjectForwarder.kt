/*
 * A callback that stores each value it receives into the model's petGroupId.
 */
package party.viewmodel

private class ObjectForwarder(
    private val model: PartyUserModel
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        model.petGroupId.setValue(value)
    }
}
