/*
 * Describes one kind of chat row: its view type, layout, binding and the message types it handles.
 * UserInfoResolver picks the sender shown for a message.
 */
package app.party.chat

import app.config3.ConfigCache
import app.party.PartyChatManager
import app.util3.JsonUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ChatMessage

interface MessageItem {
    fun getItemViewType(): Int

    fun getLayoutRes(): Int

    fun bindView(viewHolder: BaseViewHolder, message: ChatMessage)

    fun getKeywords(): List<String>

    object UserInfoResolver {
        // Returns the first non-null of these: the session statistics lookup (only when the
        // enable_party_user_use_server flag, default true, is on), the passed userInfo,
        // message.from, and the info param parsed from JSON. A parsed user is written back to
        // message.from, so later calls skip the parse. Returns null only when all of these are
        // missing.
        @JvmStatic
        fun resolveUserInfo(emMessage: ChatMessage, userInfo: UserInfo?): UserInfo? {
            val isEnableServer =
                ConfigCache.getBoolean("enable_party_user_use_server", true)
            var _from: UserInfo? = null
            if (isEnableServer) {
                // With userInfo present, the lookup gets its virtual_uid, otherwise null. A
                // missing session or statistics leaves _from null, and resolution falls through to
                // the next source.
                if (userInfo != null){
                        _from =
                            PartyChatManager.getInstance().session?.statistics?.resolveUserInfo(emMessage, userInfo.virtual_uid)
                } else{
                        _from = PartyChatManager.getInstance().session?.let {
                            it.statistics?.resolveUserInfo(emMessage, null)
                        }
                }
            }
            return _from ?: userInfo ?: run {
                val from = emMessage.from
                if (from != null) {
                    from
                } else {
                    val param = emMessage.params.get("info")
                    if (param != null) {
                        val fromUser: UserInfo =
                            JsonUtils.GSON.fromJson(
                                param,
                                UserInfo::class.java
                            )
                        emMessage.from = (fromUser)
                        fromUser
                    } else {
                        null
                    }
                }
            }
        }
    }
}

/** getItemViewType, getLayoutRes and getKeywords as the properties the chat list adapter reads. */
val MessageItem.itemViewType: Int get() = getItemViewType()
val MessageItem.layoutRes: Int get() = getLayoutRes()
val MessageItem.messageTypes: List<String> get() = getKeywords()
