package im.model

/**
 * An empty class: no fields or methods, only its type.
 */
class TickEvent
