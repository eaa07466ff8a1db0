package im.model

/**
 * Contains no members, so an instance conveys only its class.
 */
class SignalEvent
