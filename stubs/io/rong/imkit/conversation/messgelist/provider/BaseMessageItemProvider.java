// Stand-in for RongCloud IMKit's BaseMessageItemProvider (not served): the row of one message type in the
// conversation screen. The row is the app's "rc_item_message" layout when it has one (its "rc_content" view
// holds the content), else a plain frame; the subclass makes and binds the content. A tap on a portrait goes
// to the app's ConversationClickListener.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public abstract class BaseMessageItemProvider<T extends MessageContent> implements IViewProvider<UiMessage> {
    /** How the kit lays out this type's row. */
    public static class MessageItemProviderConfig {
        public boolean showPortrait = true;
        /**
         * In this stub, showContentBubble and showProgress are read nowhere, so setting them
         * changes no row. IMKit's own base provider uses them for the content bubble and the
         * sending progress.
         */
        public boolean showContentBubble = true;
        public boolean centerInHorizontal = false;
        public boolean showSummaryWithName = true;
        public boolean showProgress = true;
    }

    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T t, UiMessage uiMessage,
                                                int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
    }

    protected boolean onItemClick(ViewHolder holder, T t, UiMessage uiMessage, int position, List<UiMessage> list,
                                  IViewProviderListener<UiMessage> listener) {
        return false;
    }

    protected boolean onItemLongClick(ViewHolder holder, T t, UiMessage uiMessage, int position, List<UiMessage> list,
                                      IViewProviderListener<UiMessage> listener) {
        return false;
    }

    protected abstract boolean isMessageViewType(MessageContent messageContent);

    public Spannable getSummarySpannable(Context context, T t) {
        return null;
    }

    public boolean showSummaryWithName() {
        return mConfig.showSummaryWithName;
    }

    @Override
    public boolean isItemViewType(UiMessage item) {
        return item != null && isMessageViewType(item.getContent());
    }

    static int idOf(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int layout = idOf(context, "rc_item_message", "layout");
        View row = layout != 0 ? LayoutInflater.from(context).inflate(layout, parent, false) : null;
        int contentId = idOf(context, "rc_content", "id");
        ViewGroup container = row != null && contentId != 0 ? row.findViewById(contentId) : null;
        // When the app has no rc_item_message layout holding an rc_content view, this stub falls
        // back to a bare frame with only the content, so no portrait, name or time is shown; IMKit
        // ships that layout itself.
        if (container == null) {
            FrameLayout frame = new FrameLayout(context);
            frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row = container = frame;
        }
        ViewHolder content = onCreateMessageContentViewHolder(container, viewType);
        container.addView(content.itemView);
        return new RowHolder(context, row, content);
    }

    /** The row, holding the holder of its content. */
    static final class RowHolder extends ViewHolder {
        final ViewHolder content;

        RowHolder(Context context, View row, ViewHolder content) {
            super(context, row);
            this.content = content;
        }
    }

    /**
     * This stub's bind only toggles the portrait views, aligns the content and wires taps. IMKit's
     * base provider also fills in the sender's portrait image, name, time and sending state.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void bindViewHolder(ViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list,
                               IViewProviderListener<UiMessage> listener) {
        ViewHolder content = ((RowHolder) holder).content;
        Context context = holder.getContext();
        boolean send = uiMessage.getMessageDirection() == Message.MessageDirection.SEND;
        int left = idOf(context, "rc_left_portrait", "id");
        int right = idOf(context, "rc_right_portrait", "id");
        if (left != 0) holder.setVisible(left, mConfig.showPortrait && !send);
        if (right != 0) holder.setVisible(right, mConfig.showPortrait && send);
        if (content.itemView.getParent() instanceof FrameLayout && holder.itemView != content.itemView.getParent()) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = mConfig.centerInHorizontal ? Gravity.CENTER_HORIZONTAL : send ? Gravity.END : Gravity.START;
            content.itemView.setLayoutParams(lp);
        }
        for (int portrait : new int[] {left, right}) {
            View v = portrait != 0 ? holder.getView(portrait) : null;
            if (v != null) v.setOnClickListener(p -> {
                ConversationClickListener l = RongConfigCenter.conversationConfig().getConversationClickListener();
                if (l != null) l.onUserPortraitClick(context, uiMessage.getConversationType(), uiMessage.getUserInfo(),
                        uiMessage.getTargetId());
            });
        }
        T t = (T) uiMessage.getContent();
        content.itemView.setOnClickListener(v -> onItemClick(content, t, uiMessage, position, list, listener));
        content.itemView.setOnLongClickListener(v -> onItemLongClick(content, t, uiMessage, position, list, listener));
        bindMessageContentViewHolder(content, holder, t, uiMessage, position, list, listener);
    }
}
