package app.startup2

/** The network-time clock that analytics' configuration listens to. */
object SntpClock {
    /** Told each new offset between network time and the device clock, in milliseconds. */
    fun interface SntpClockListener {
        fun onOffsetChanged(offsetMillis: Long)
    }
}
