package app.party

/**
 * The current party session changed. Carries nothing.
 */
class SessionChangeEvent
