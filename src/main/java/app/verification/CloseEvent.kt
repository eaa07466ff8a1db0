package app.verification

/** Asks an open real-person verification sheet to close. Carries nothing. */
class CloseEvent
