package boostevents

/**
 * Posted once a profile boost has started.
 */
class BoostStartSuccessEvent
