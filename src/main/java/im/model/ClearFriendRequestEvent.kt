package im.model

/** Posted on the EventBus when every friend request is cleared; the request grid empties itself. */
class ClearFriendRequestEvent
