/*
 * Suspending extension that asks the view model's service for privileged gifts by file id.
 */
package party.gift2

suspend fun PartyGiftViewModel.fetchPrivileges(fileId: String)
        = service.getPrivilegedGifts(fileId)
