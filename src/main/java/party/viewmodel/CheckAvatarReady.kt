/*
 * Suspending call that asks the home model's service whether the avatar is ready.
 */
package party.viewmodel

class CheckAvatarReady(private val model: PartyHomeModel) {
    suspend operator fun invoke() = model.service.isAvatarReady()
}
