package im.model

/** Posted when the user info of a group conversation has loaded. */
class GroupInfoLoadedEvent
