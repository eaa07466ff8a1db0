package party.dialog

/** Told when an admin mute was sent for a seat. */
interface MuteMicCallback {
    fun onMuted()
}
