// Part of the RongCloud IMKit stand-in (not served): how the conversation screen shows messages - the
// message row providers, the app's tap handler and a few switches - and the one-line summary of a message.
package io.rong.imkit.config;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.VoiceMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class ConversationConfig {
    private final ProviderManager<UiMessage> messageProviders = new ProviderManager<>();
    private ConversationClickListener conversationClickListener;
    private boolean needDeleteRemoteMessage;
    private boolean showNewMessageBar = true;
    private boolean showMoreClickAction = true;

    ConversationConfig() {
        messageProviders.addProvider(new TextMessageItemProvider());
        messageProviders.addProvider(new ImageMessageItemProvider());
        messageProviders.addProvider(new VoiceMessageItemProvider());
        messageProviders.addProvider(new HQVoiceMessageItemProvider());
    }

    public ProviderManager<UiMessage> getMessageListProvider() { return messageProviders; }

    public void addMessageProvider(BaseMessageItemProvider<?> provider) {
        messageProviders.addProvider(provider);
    }

    public void replaceMessageProvider(Class<?> oldProviderClass, BaseMessageItemProvider<?> provider) {
        messageProviders.replaceProvider(oldProviderClass, provider);
    }

    public ConversationClickListener getConversationClickListener() { return conversationClickListener; }
    public void setConversationClickListener(ConversationClickListener l) { conversationClickListener = l; }
    public boolean isNeedDeleteRemoteMessage() { return needDeleteRemoteMessage; }
    public void setNeedDeleteRemoteMessage(boolean need) { needDeleteRemoteMessage = need; }
    public boolean isShowNewMessageBar() { return showNewMessageBar; }
    public void setShowNewMessageBar(boolean show) { showNewMessageBar = show; }
    public boolean isShowMoreClickAction() { return showMoreClickAction; }
    public void setShowMoreClickAction(boolean show) { showMoreClickAction = show; }

    /** The summary that the provider of the message's type gives, prefixed with the sender's name if it asks. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Spannable getMessageSummary(Context context, MessageContent content) {
        IViewProvider<UiMessage> p = content == null ? null : messageProviders.getProvider(uiOf(content));
        if (!(p instanceof BaseMessageItemProvider)) return new SpannableString("");
        Spannable s = ((BaseMessageItemProvider) p).getSummarySpannable(context, content);
        return s == null ? new SpannableString("") : s;
    }

    public Spannable getMessageSummary(Context context, Conversation conversation) {
        Spannable summary = getMessageSummary(context, conversation.getLatestMessage());
        if (conversation.getConversationType() != Conversation.ConversationType.GROUP
                || conversation.getSenderUserId() == null || summary.length() == 0 || !showsName(conversation)) {
            return summary;
        }
        UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(conversation.getSenderUserId());
        String name = sender == null ? conversation.getSenderUserId() : sender.getName();
        return new SpannableString(name + ": " + summary);
    }

    @SuppressWarnings("rawtypes")
    private boolean showsName(Conversation conversation) {
        IViewProvider<UiMessage> p = messageProviders.getProvider(uiOf(conversation.getLatestMessage()));
        return p instanceof BaseMessageItemProvider && ((BaseMessageItemProvider) p).showSummaryWithName();
    }

    private static UiMessage uiOf(MessageContent content) {
        return new UiMessage(io.rong.imlib.model.Message.obtain(null, null, content));
    }
}
