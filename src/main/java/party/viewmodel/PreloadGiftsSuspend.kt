/*
 * Preloads gifts for the "party" category through the home model's service.
 */
package party.viewmodel

class PreloadGiftsSuspend(private val model: PartyHomeModel) {
    suspend fun invoke(): Any? = model.service.getGifts("party")
}
