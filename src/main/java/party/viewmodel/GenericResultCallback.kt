/*
 * Posts any result it receives into the setting model's result.
 */
package party.viewmodel

public class GenericResultCallback(private val model: PartySettingModel) : (Any) -> Unit {
    override fun invoke(result: Any) {
        model.result.postValue(result)
    }
}
