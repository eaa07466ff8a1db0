package party.viewmodel

/**
 * Runs once a follow or unfollow of the current room succeeds: records the new state on the room.
 */
class SwipeHomeFragment(
    private val model: PartyChatModel,
    private val follow: Boolean
) : () -> Unit {
    override fun invoke() {
        model.partyManager.room.is_followed = follow
    }
}
