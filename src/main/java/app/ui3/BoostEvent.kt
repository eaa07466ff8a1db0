package app.ui3

/**
 * Posted when a boost of the user's profile starts or ends.
 */
class BoostEvent
