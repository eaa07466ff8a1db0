// Stand-in for RongCloud IMKit's BaseConversationProvider (not served): the default row of the conversation
// list. The row is the app's "rc_conversationlist_item" layout when it has one, else a plain two-line row;
// binding fills the views named rc_conversation_title, _content, _date, _unread_count and _portrait; a tap on
// the portrait goes to the app's ConversationListBehaviorListener.
package io.rong.imkit.conversationlist.provider;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

/**
 * Builds and fills one conversation row: onCreateViewHolder inflates the app's
 * rc_conversationlist_item layout when it exists, else a vertical row of two TextViews with the
 * ids android.R.id.text1 and text2. bindViewHolder finds each view by resource name through idOf
 * and skips any view that is absent.
 */
public class BaseConversationProvider implements IViewProvider<BaseUiConversation> {
    @Override
    public boolean isItemViewType(BaseUiConversation item) {
        return true;
    }

    static int idOf(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int layout = context.getResources().getIdentifier("rc_conversationlist_item", "layout", context.getPackageName());
        if (layout != 0) return new ViewHolder(context, LayoutInflater.from(context).inflate(layout, parent, false));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes raw pixels, so this padding does not scale with screen density.
        row.setPadding(24, 16, 24, 16);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setId(android.R.id.text1);
        TextView content = new TextView(context);
        content.setId(android.R.id.text2);
        row.addView(title);
        row.addView(content);
        return new ViewHolder(context, row);
    }

    private static TextView text(ViewHolder holder, String name, int fallback) {
        int id = idOf(holder.getContext(), name);
        TextView v = id != 0 ? holder.getView(id) : null;
        // The text1/text2 fallback is used only when the named view is absent; a fallback of 0
        // means none, so the result is null.
        return v != null || fallback == 0 ? v : holder.getView(fallback);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation item, int position, List<BaseUiConversation> list,
                               IViewProviderListener<BaseUiConversation> listener) {
        Context context = holder.getContext();
        TextView title = text(holder, "rc_conversation_title", android.R.id.text1);
        if (title != null) title.setText(item.getTitle());
        TextView content = text(holder, "rc_conversation_content", android.R.id.text2);
        if (content != null) {
            String draft = item.mCore.getDraft();
            content.setText(draft != null && !draft.isEmpty() ? draft : item.mConversationContent);
        }
        TextView date = text(holder, "rc_conversation_date", 0);
        if (date != null) {
            date.setText(item.mCore.getSentTime() == 0 ? "" : DateUtils.getRelativeTimeSpanString(item.mCore.getSentTime()));
        }
        TextView unread = text(holder, "rc_conversation_unread_count", 0);
        if (unread != null) {
            int n = item.mCore.getUnreadMessageCount();
            unread.setText(n > 99 ? "99+" : String.valueOf(n));
            unread.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
        }
        int portraitId = idOf(context, "rc_conversation_portrait");
        View portrait = portraitId != 0 ? holder.getView(portraitId) : null;
        if (portrait instanceof ImageView) {
            if (item.getPortrait() != null) RongConfigCenter.featureConfig().getKitImageEngine()
                    .loadConversationListPortrait(context, item.getPortrait(), (ImageView) portrait, item.mCore);
            else com.bumptech.glide.Glide.with(portrait).clear(portrait); // a reused row keeps no other user's picture
        }
        if (portrait != null) portrait.setOnClickListener(v -> {
            ConversationListBehaviorListener l = RongConfigCenter.conversationListConfig().getBehaviorListener();
            if (l != null) l.onConversationPortraitClick(context, item.mCore.getConversationType(), item.mCore.getTargetId());
        });
    }
}
