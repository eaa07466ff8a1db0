package im.model

/** Posted when the other user's info of an AI group conversation has loaded. */
class OtherUserInfoLoadedEvent
