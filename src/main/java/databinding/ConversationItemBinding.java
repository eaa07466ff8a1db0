package databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of rc_conversationlist_item_compat, one row of the conversation list
 * (ConversationItemProvider checks the other views and keeps the unread badge).
 */
public final class ConversationItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout rcConversationUnread;

    public ConversationItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout rcConversationUnread) {
        this.rootView = rootView;
        this.rcConversationUnread = rcConversationUnread;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
