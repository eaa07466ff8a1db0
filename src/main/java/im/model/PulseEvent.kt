/*
 * Declares nothing inside, so instances are distinguished only by type.
 */
package im.model

class PulseEvent
