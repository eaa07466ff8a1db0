/*
 * Suspend lambda that requests the small gift pack popup data from the chat model's service.
 */
package party.viewmodel

class PaidGiftPackageCoroutine(val owner: PartyChatModel) :
    suspend () -> Any? {

    override suspend operator fun invoke() = owner.service.getSmallGiftPackPopup()
}
