package im.model

/**
 * Holds a single non-null target id, fixed at construction.
 */
class TargetRef(val targetId: String)
