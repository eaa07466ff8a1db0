package im.model

/**
 * Holds two integers in order, both read-only after construction.
 */
class IntPair(val first: Int, val second: Int)
