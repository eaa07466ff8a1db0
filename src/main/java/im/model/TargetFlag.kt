package im.model

/**
 * Pairs a non-null target id string with a fixed boolean flag.
 */
class TargetFlag(val targetId: String, val flag: Boolean)
