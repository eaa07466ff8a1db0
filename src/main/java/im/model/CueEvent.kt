package im.model

/**
 * Has no fields or members, so only its type tells instances apart.
 */
class CueEvent
