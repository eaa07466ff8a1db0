package im.model

/**
 * Pairs a text that may be null with an integer count.
 */
class TextCount(val text: String?, val count: Int)
