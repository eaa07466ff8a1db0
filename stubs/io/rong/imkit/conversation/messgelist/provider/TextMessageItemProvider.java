// Stand-in for RongCloud IMKit's TextMessageItemProvider (not served): the conversation row of a text message's text, in a
// bubble, its web links opening the app's link listener or else the kit's web page (RouteUtils).
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.regex.Matcher;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.utils.RouteUtils;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class TextMessageItemProvider extends BaseMessageItemProvider<TextMessage> {
    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setId(android.R.id.text1);
        int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
        view.setTextSize(15);
        view.setTextColor(0xFF141C2F);
        return new ViewHolder(parent.getContext(), view);
    }

    /**
     * In this stub, the bubble is a flat colour and the text gets only link spans. IMKit's row
     * draws a bubble image and runs the text through its emoji handling.
     */
    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, TextMessage message,
                                                UiMessage uiMessage, int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        TextView view = holder.getView(android.R.id.text1);
        view.setText(linked(message.getContent(), uiMessage));
        view.setMovementMethod(LinkMovementMethod.getInstance());
        // The bubble: one's own messages in light blue, the other's in white.
        view.setBackgroundColor(uiMessage.getMessageDirection() == Message.MessageDirection.SEND ? 0xFFD6ECFF : 0xFFFFFFFF);
    }

    /** The text with its web links tappable: the app's link listener first, else the kit's web page. */
    static CharSequence linked(String content, UiMessage uiMessage) {
        if (content == null) return "";
        SpannableString text = new SpannableString(content);
        Matcher m = Patterns.WEB_URL.matcher(content);
        while (m.find()) {
            String url = m.group();
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ConversationClickListener l = RongConfigCenter.conversationConfig().getConversationClickListener();
                    if (l == null || !l.onMessageLinkClick(widget.getContext(), url, uiMessage.getMessage())) {
                        RouteUtils.routeToWebActivity(widget.getContext(), url.contains("://") ? url : "http://" + url);
                    }
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof TextMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, TextMessage message) {
        return new SpannableString(message == null || message.getContent() == null ? "" : message.getContent());
    }
}
