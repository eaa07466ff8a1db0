package user

/**
 * Posted when the current user's profile changed, so the screens reload it.
 */
class UserInfoUpdateEvent
