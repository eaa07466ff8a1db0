package app.connection

/**
 * The voice channel connection came back after it was lost. Carries nothing.
 */
class ReconnectedEvent
