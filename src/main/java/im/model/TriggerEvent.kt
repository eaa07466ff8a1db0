package im.model

/**
 * Has no data; instances can be told apart only by class.
 */
class TriggerEvent
