// Stand-in for RongCloud IMKit's BaseUiConversation (not served): a conversation as a row of the list - the
// store's conversation (mCore) with the title, portrait and one-line summary the row shows.
package io.rong.imkit.conversationlist.model;

import android.content.Context;
import android.text.Spannable;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class BaseUiConversation {
    public Conversation mCore;
    public Spannable mConversationContent;
    protected final Context mContext;

    public BaseUiConversation(Context context, Conversation conversation) {
        mContext = context;
        mCore = conversation;
        buildConversationContent();
    }

    /** Takes the store's newer state of the same conversation. */
    public void onConversationUpdate(Conversation conversation) {
        mCore = conversation;
        buildConversationContent();
    }

    protected void buildConversationContent() {
        mConversationContent = RongConfigCenter.conversationConfig().getMessageSummary(mContext, mCore);
    }

    /** The row's title: the user's alias or name, the group's name, or the target id. */
    public String getTitle() {
        if (mCore.getConversationType() == Conversation.ConversationType.GROUP) {
            Group g = RongUserInfoManager.getInstance().getGroupInfo(mCore.getTargetId());
            if (g != null && g.getName() != null) return g.getName();
        } else {
            UserInfo u = RongUserInfoManager.getInstance().getUserInfo(mCore.getTargetId());
            if (u != null) return u.getAlias() != null ? u.getAlias() : u.getName();
        }
        return mCore.getConversationTitle() != null ? mCore.getConversationTitle() : mCore.getTargetId();
    }

    public String getPortrait() {
        if (mCore.getConversationType() == Conversation.ConversationType.GROUP) {
            Group g = RongUserInfoManager.getInstance().getGroupInfo(mCore.getTargetId());
            return g == null || g.getPortraitUri() == null ? mCore.getPortraitUrl() : g.getPortraitUri().toString();
        }
        UserInfo u = RongUserInfoManager.getInstance().getUserInfo(mCore.getTargetId());
        return u == null || u.getPortraitUri() == null ? mCore.getPortraitUrl() : u.getPortraitUri().toString();
    }
}
