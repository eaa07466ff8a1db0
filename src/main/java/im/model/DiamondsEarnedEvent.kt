package im.model

/** Posted when the diamonds of an official-message reward have been credited. */
class DiamondsEarnedEvent
