/*
 * One bandwidth sample: a time in milliseconds with receive, transmit and combined speeds.
 */
package app.bandwidth

data class BandwidthData(
    val timestamp: Long,
    val rxSpeed: Long,
    val txSpeed: Long,
    val totalSpeed: Long
)
