package party

import com.sylabex.party.avatar.AvatarPushInfo

/**
 * Posted on the default EventBus when a push reports the status of the user's generated avatar
 * ("manga_avatar"): status is the pushed avatar_status, info the pushed avatar details.
 */
class AvatarStatusEvent {
    var status: Int = 0
    var info: AvatarPushInfo? = null
}
