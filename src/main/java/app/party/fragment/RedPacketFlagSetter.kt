/*
 * Callback that ignores its argument and sets resultVisible to true.
 */
package app.party.fragment

class RedPacketFlagSetter(val model: RedPacketModel) : (Any) -> Unit {
    override operator fun invoke(it: Any) {
        model.resultVisible.setValue(true)
    }
}
