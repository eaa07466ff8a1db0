package im.model

/** Posted on the EventBus when the user info dialog closes; the home page then refreshes its data. */
class UserInfoExitEvent
