package verification

/** Posted on the EventBus when the real-person certification screen has submitted and closed. */
class AuthenticationFinishedEvent
