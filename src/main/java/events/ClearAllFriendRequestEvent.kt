package events

/** Posted on the EventBus when every friend request is cleared; the request list empties itself. */
class ClearAllFriendRequestEvent
