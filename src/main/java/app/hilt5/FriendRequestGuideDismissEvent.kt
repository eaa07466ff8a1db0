package app.hilt5

/**
 * Posted when the friend request guide dialog is dismissed.
 */
class FriendRequestGuideDismissEvent
