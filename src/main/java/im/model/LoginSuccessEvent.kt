package im.model

/**
 * Posted once a login has finished; the splash and phone login screens close on it.
 */
class LoginSuccessEvent
