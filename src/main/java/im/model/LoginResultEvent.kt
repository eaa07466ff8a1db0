package im.model

/**
 * Posted when a sign-in attempt fails or is cancelled; LoginFragment records it as a failed
 * page view.
 */
class LoginResultEvent
