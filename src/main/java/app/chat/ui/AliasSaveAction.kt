/*
 * Saves a new alias for a chat partner and spreads it to the IM SDK caches, the local
 * secondary-name cache and the UI. For a group chat it renames the cached group info, stores the
 * alias keyed by target user, and for sources containing "love" also sets the user's alias.
 * Otherwise it sets the user's alias and stores a non-group alias entry. Both paths then show a
 * success toast, post an AliasChangedEvent and dismiss the dialog.
 */
package app.chat.ui

import app.ui2.showToast
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.entity.SecondaryName
import im.model.AliasChangedEvent
import org.greenrobot.eventbus.EventBus
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.UserInfo
import app.config3.SecondaryNameCache

/**
 * Passed around as a callback that takes the entered alias, or null.
 */
class AliasSaveAction(val dialog: EditAliasDialog) : (String?) -> Unit {
    override fun invoke(it: String?) {
        val d = dialog
        d.hideLoading()
        // "1" marks a group chat
        if (d.chatType == "1") {
            var groupInfo = RongUserInfoManager.getInstance().getGroupInfo(d.source)
            if (groupInfo != null) {
                // An empty or null alias falls back to the virtual user's nickname for the group
                // name only; the cached alias below still stores the raw text.
                groupInfo.name = if (!it.isNullOrEmpty()) it else VirtualUserInfoStore.getVirtualUserInfo(d.source)?.nickname
                RongUserInfoManager.getInstance().refreshGroupInfoCache(groupInfo)
            }

            var alias = SecondaryNameCache.cache[d.targetUserId]

            if (alias == null) {
                // The alias must be non-null here; null throws NullPointerException after the
                // group cache was already refreshed.
                alias = SecondaryName(d.source, true, d.targetUserId, it!!)
            } else {
                alias.to_user_name = it!!
            }

            SecondaryNameCache.saveSecondaryName(d.targetUserId, alias)

            // Group aliases whose source contains "love" also go onto the partner's user info, as
            // the non-group branch does.
            if (d.source.contains("love")) {
                var userInfo: UserInfo? = RongUserInfoManager.getInstance().getUserInfo(d.userInfo!!.gened_id);
                if (userInfo != null) {
                    try {
                        userInfo.alias = it;
                        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                    } catch (e: Exception) {
                    }
                };
            }

        } else {
            var userInfo: UserInfo? = RongUserInfoManager.getInstance().getUserInfo(d.userInfo!!.gened_id);
            if (userInfo != null) {
                // Any exception while setting or refreshing is discarded, so the save still
                // reaches the toast and event.
                try {
                    userInfo.alias = it;
                    RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                } catch (e: Exception) {
                }
            };

            var alias = SecondaryNameCache.cache[d.targetUserId]

            if (alias == null) {
                // Non-group entries carry an empty source and false.
                alias = SecondaryName("", false, d.targetUserId, it!!)
            } else {
                alias.to_user_name = it!!
            }

            SecondaryNameCache.saveSecondaryName(d.targetUserId, alias)

        }

        val text = OfoApp.getContext().getString(R.string.edit_success)
        showToast(text, R.mipmap.toast_success_icon, 6)

        // Posted after both caches are updated so listeners read the new name.
        EventBus.getDefault().post(AliasChangedEvent())

        d.dismissAllowingStateLoss()

    }
}
