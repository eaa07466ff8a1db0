package im.model

/**
 * Wraps one content string that may be null and cannot be reassigned.
 */
class ContentBox(val content: String?)
