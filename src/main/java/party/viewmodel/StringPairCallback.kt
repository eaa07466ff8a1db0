/*
 * Posts the received text, paired with the fixed flag, to textResult.
 */
package party.viewmodel

public class StringPairCallback(
    private val model: PartyUserModel,
    private val flag: Boolean,
) : (String) -> Unit {
    override fun invoke(text: String) {
        model.textResult.postValue(Pair(text, flag))
    }
}
