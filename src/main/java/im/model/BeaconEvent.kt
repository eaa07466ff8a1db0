package im.model

/**
 * Carries no data at all; only its type tells instances apart.
 */
class BeaconEvent
