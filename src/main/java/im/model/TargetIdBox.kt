package im.model

/**
 * Wraps one non-null target id string, read-only once built.
 */
class TargetIdBox(val targetId: String)
