package party.dialog

/** Told when an admin mute was sent for a seat. */
fun interface MuteMicCallback {
    fun onMuted()
}
