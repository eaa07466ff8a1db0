package app.party

/**
 * The name under which PartyEventCallback, PartyJoinCallback and FollowCallback implement
 * ResultListener.
 */
typealias ConversationManager<T> = ResultListener<T>
