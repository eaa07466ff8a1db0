// Stand-in for RongCloud IMKit's MessageViewModel (not served): the messages of the open conversation as rows,
// oldest first, kept current as messages arrive, are sent, inserted, deleted or recalled; opening the
// conversation marks it read.
package io.rong.imkit.conversation.messgelist.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.event.actionevent.ClearEvent;
import io.rong.imkit.event.actionevent.DeleteEvent;
import io.rong.imkit.event.actionevent.DownloadEvent;
import io.rong.imkit.event.actionevent.InsertEvent;
import io.rong.imkit.event.actionevent.MessageEventListener;
import io.rong.imkit.event.actionevent.RecallEvent;
import io.rong.imkit.event.actionevent.RefreshEvent;
import io.rong.imkit.event.actionevent.SendEvent;
import io.rong.imkit.event.actionevent.SendMediaEvent;
import io.rong.imkit.model.UiMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.standin.ImEngine;

public class MessageViewModel extends AndroidViewModel {
    private static final int PAGE = 20;

    private final MutableLiveData<List<UiMessage>> uiMessages = new MutableLiveData<>();
    private Conversation.ConversationType conversationType;
    private String targetId;
    private int shown = PAGE;

    private final RongIMClient.OnReceiveMessageWrapperListener receiveListener =
            new RongIMClient.OnReceiveMessageWrapperListener() {
                @Override
                public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                    if (isMine(message.getConversationType(), message.getTargetId())) {
                        ImEngine.get().clearUnread(conversationType, targetId, 0);
                        refreshAllMessage();
                    }
                    return false;
                }
            };

    private final MessageEventListener eventListener = new MessageEventListener() {
        @Override public void onSendMessage(SendEvent e) { if (isMine(e.getMessage())) refreshAllMessage(); }
        @Override public void onSendMediaMessage(SendMediaEvent e) { if (isMine(e.getMessage())) refreshAllMessage(); }
        // This stub ignores download events, so a media row is not refreshed while its file
        // downloads. IMKit's view model updates that row's progress.
        @Override public void onDownloadMessage(DownloadEvent e) { }
        @Override public void onDeleteMessage(DeleteEvent e) { if (isMine(e.getConversationType(), e.getTargetId())) refreshAllMessage(); }
        @Override public void onRecallEvent(RecallEvent e) { if (isMine(e.getConversationType(), e.getTargetId())) refreshAllMessage(); }
        @Override public void onRefreshEvent(RefreshEvent e) { if (isMine(e.getConversationType(), e.getTargetId())) refreshAllMessage(); }
        @Override public void onInsertMessage(InsertEvent e) { if (isMine(e.getMessage())) refreshAllMessage(); }
        @Override public void onClearMessages(ClearEvent e) { if (isMine(e.getConversationType(), e.getTargetId())) refreshAllMessage(); }
    };

    public MessageViewModel(Application application) {
        super(application);
        IMCenter.getInstance().addOnReceiveMessageListener(receiveListener);
        IMCenter.getInstance().addMessageEventListener(eventListener);
    }

    private boolean isMine(Message m) {
        return m != null && isMine(m.getConversationType(), m.getTargetId());
    }

    private boolean isMine(Conversation.ConversationType type, String id) {
        return type == conversationType && id != null && id.equals(targetId);
    }

    public void bindConversation(Conversation.ConversationType type, String targetId) {
        this.conversationType = type;
        this.targetId = targetId;
        ImEngine.get().clearUnread(type, targetId, 0);
        refreshAllMessage();
    }

    public Conversation.ConversationType getCurConversationType() { return conversationType; }
    public String getCurTargetId() { return targetId; }

    public LiveData<List<UiMessage>> getUiMessageLiveData() {
        return uiMessages;
    }

    /** Shows one more page of older messages. */
    public void loadMore() {
        shown += PAGE;
        refreshAllMessage();
    }

    public void refreshAllMessage() {
        if (targetId == null) return;
        List<Message> newestFirst = ImEngine.get().getHistory(conversationType, targetId, null, -1, shown);
        List<UiMessage> rows = new ArrayList<>();
        for (Message m : newestFirst) rows.add(new UiMessage(m));
        Collections.reverse(rows);
        uiMessages.postValue(rows);
    }

    /** The view model's posted refresh of its rows. */
    public static void j(MessageViewModel viewModel) {
        viewModel.refreshAllMessage();
    }

    @Override
    protected void onCleared() {
        IMCenter.getInstance().removeOnReceiveMessageListener(receiveListener);
        IMCenter.getInstance().removeMessageEventListener(eventListener);
    }
}
