// Stand-in for RongCloud IMKit's ConversationListViewModel (not served): the conversation list's data - the
// store's private and group conversations through the app's filter, sorted, as rows - kept current as
// messages arrive, IMCenter changes the store and the kit's user cache learns a name; plus the connection
// notice, kept to the connection's state.
package io.rong.imkit.conversationlist.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.model.SingleConversation;
import io.rong.imkit.event.actionevent.ClearEvent;
import io.rong.imkit.event.actionevent.DeleteEvent;
import io.rong.imkit.event.actionevent.DownloadEvent;
import io.rong.imkit.event.actionevent.InsertEvent;
import io.rong.imkit.event.actionevent.MessageEventListener;
import io.rong.imkit.event.actionevent.RecallEvent;
import io.rong.imkit.event.actionevent.RefreshEvent;
import io.rong.imkit.event.actionevent.SendEvent;
import io.rong.imkit.event.actionevent.SendMediaEvent;
import io.rong.imkit.model.NoticeContent;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.imlib.standin.ImEngine;

/**
 * The constructor registers four listeners and onCleared removes them. Received messages, most
 * message events and user or group updates each rerun getConversationList, which reloads private
 * and group conversations, filters them through the app's data processor, reuses rows that match
 * on type and target id, sorts them and posts a copy. The notice starts from ImEngine's connection
 * state and then follows the status listener.
 */
public class ConversationListViewModel extends AndroidViewModel {
    protected final List<BaseUiConversation> mUiConversationList = new ArrayList<>();
    private final MutableLiveData<List<BaseUiConversation>> conversationListLiveData = new MutableLiveData<>();
    private final MutableLiveData<NoticeContent> noticeContentLiveData = new MutableLiveData<>();

    private final RongIMClient.OnReceiveMessageWrapperListener receiveListener =
            new RongIMClient.OnReceiveMessageWrapperListener() {
                @Override
                public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                    getConversationList();
                    return false;
                }
            };

    private final MessageEventListener eventListener = new MessageEventListener() {
        @Override public void onSendMessage(SendEvent event) { getConversationList(); }
        @Override public void onSendMediaMessage(SendMediaEvent event) { getConversationList(); }
        @Override public void onDownloadMessage(DownloadEvent event) { }
        @Override public void onDeleteMessage(DeleteEvent event) { getConversationList(); }
        @Override public void onRecallEvent(RecallEvent event) { getConversationList(); }
        @Override public void onRefreshEvent(RefreshEvent event) { getConversationList(); }
        @Override public void onInsertMessage(InsertEvent event) { getConversationList(); }
        @Override public void onClearMessages(ClearEvent event) { getConversationList(); }
    };

    /** A row's title and portrait come from the cache, so a user or group learnt later redraws the rows. */
    private final RongUserInfoManager.UserDataObserver userObserver = new RongUserInfoManager.UserDataObserver() {
        @Override public void onUserUpdate(UserInfo info) { getConversationList(); }
        @Override public void onGroupUpdate(Group group) { getConversationList(); }
        @Override public void onGroupUserInfoUpdate(GroupUserInfo groupUserInfo) { }
    };

    private final RongIMClient.ConnectionStatusListener statusListener = status -> noticeContentLiveData.postValue(
            notice(status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED));

    public ConversationListViewModel(Application application) {
        super(application);
        IMCenter.getInstance().addOnReceiveMessageListener(receiveListener);
        IMCenter.getInstance().addMessageEventListener(eventListener);
        RongUserInfoManager.getInstance().addUserDataObserver(userObserver);
        RongIMClient.addConnectionStatusListener(statusListener);
        noticeContentLiveData.setValue(notice(ImEngine.get().isConnected()));
    }

    private static NoticeContent notice(boolean connected) {
        NoticeContent notice = new NoticeContent();
        notice.setShowNotice(!connected);
        notice.setContent(connected ? "" : "Connecting...");
        return notice;
    }

    public LiveData<List<BaseUiConversation>> getConversationListLiveData() {
        return conversationListLiveData;
    }

    public MutableLiveData<NoticeContent> getNoticeContentLiveData() {
        return noticeContentLiveData;
    }

    /** Reads the store again, keeping the rows of conversations that are still there. */
    public void getConversationList() {
        List<Conversation> all = ImEngine.get().getConversations(
                Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
        List<Conversation> shown = RongConfigCenter.conversationListConfig().getDataProcessor().filtered(all);
        List<BaseUiConversation> rows = new ArrayList<>();
        for (Conversation c : shown) {
            BaseUiConversation row = null;
            // A linear scan for each conversation makes a reload cost about n squared comparisons
            // for n rows; if several old rows match, the last one wins.
            for (BaseUiConversation old : mUiConversationList) {
                if (old.mCore.getConversationType() == c.getConversationType()
                        && old.mCore.getTargetId().equals(c.getTargetId())) row = old;
            }
            if (row != null) row.onConversationUpdate(c);
            else row = new SingleConversation(getApplication(), c);
            rows.add(row);
        }
        mUiConversationList.clear();
        mUiConversationList.addAll(rows);
        sort();
        // Posting a copy keeps observers from seeing the later clear and addAll on
        // mUiConversationList.
        conversationListLiveData.postValue(new ArrayList<>(mUiConversationList));
    }

    /** Pinned first, then the newest. */
    protected void sort() {
        Collections.sort(mUiConversationList, (a, b) -> {
            if (a.mCore.isTop() != b.mCore.isTop()) return a.mCore.isTop() ? -1 : 1;
            return Long.compare(b.mCore.getSentTime(), a.mCore.getSentTime());
        });
    }

    @Override
    protected void onCleared() {
        IMCenter.getInstance().removeOnReceiveMessageListener(receiveListener);
        IMCenter.getInstance().removeMessageEventListener(eventListener);
        RongUserInfoManager.getInstance().removeUserDataObserver(userObserver);
        RongIMClient.removeConnectionStatusListener(statusListener);
    }
}
