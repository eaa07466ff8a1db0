package im.model

/** Posted when a payment fails, so that the screens waiting on it can stop waiting. */
class PayFailedEvent
