/*
 * Fetches the unpaid lucky bag popup data through the chat model's service.
 */
package party.viewmodel

public class UnpayLuckyBagInfoSuspend(private val model: PartyChatModel) {
    public suspend fun invoke(): Any? = model.service.getUnpayLuckyBagsPopup()
}
