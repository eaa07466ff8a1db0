/*
 * Inflates the conversation footer layout and checks that each required child view is present,
 * then wraps the views in a binding whose fields point straight at them. Each lookup either yields
 * a view or records its id and leaves the labelled block, so exactly one path reaches the
 * constructor and every other path ends in one exception that names the first missing id. The
 * constructor only stores references, so any caller that builds the binding directly must pass
 * views from the same layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylabex.app.R;

public final class ConversationFooterBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout item1;

    @NonNull
    public final LinearLayout item2;

    @NonNull
    public final LinearLayout quickMatchItem;

    @NonNull
    public final LinearLayout quickReply;

    @NonNull
    public final TextView quickReplyItem1Content;

    @NonNull
    public final TextView quickReplyItem2Content;

    @NonNull
    public final LinearLayout replyQuickMatch;

    @NonNull
    public final LinearLayout replyQuickMatchItem;

    @NonNull
    public final LinearLayout startQuickMatch;

    public ConversationFooterBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout item1, @NonNull LinearLayout item2, @NonNull LinearLayout quickMatchItem, @NonNull LinearLayout quickReply, @NonNull TextView quickReplyItem1Content, @NonNull TextView quickReplyItem2Content, @NonNull LinearLayout replyQuickMatch, @NonNull LinearLayout replyQuickMatchItem, @NonNull LinearLayout startQuickMatch) {
        this.rootLayout = rootLayout;
        this.item1 = item1;
        this.item2 = item2;
        this.quickMatchItem = quickMatchItem;
        this.quickReply = quickReply;
        this.quickReplyItem1Content = quickReplyItem1Content;
        this.quickReplyItem2Content = quickReplyItem2Content;
        this.replyQuickMatch = replyQuickMatch;
        this.replyQuickMatchItem = replyQuickMatchItem;
        this.startQuickMatch = startQuickMatch;
    }

    /**
     * The caller owns placing the result: because attachToRoot is false, the inflated tree is
     * never added to parent, and parent, which may be null, only supplies layout parameters.
     */
    @NonNull
    public static ConversationFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // With a null parent the root's layout_ attributes produce no LayoutParams, so sizing then
        // depends on the container the caller later adds the view to.
        View root = inflater.inflate(R.layout.conversation_footer_view, parent, false);
        // Holds the id of the first view found missing; it is assigned only on the break paths,
        // and those are the only paths that reach the throw after the block.
        int id;
        // Required views are checked in layout order; the first one missing is reported.
        missingId: {
            // findChildViewById searches the root's descendants, not the root itself, and the cast
            // needs the view under item_1 to be a LinearLayout or a ClassCastException is thrown.
            LinearLayout item1 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.item_1);
            if (item1 == null) {
                id = R.id.item_1;
                break missingId;
            }
            LinearLayout item2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.item_2);
            if (item2 == null) {
                id = R.id.item_2;
                break missingId;
            }
            LinearLayout quickMatchItem = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.quick_match_item);
            if (quickMatchItem == null) {
                id = R.id.quick_match_item;
                break missingId;
            }
            LinearLayout quickReply = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.quick_reply);
            if (quickReply == null) {
                id = R.id.quick_reply;
                break missingId;
            }
            TextView quickReplyItem1Content = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.quick_reply_item_1_content);
            if (quickReplyItem1Content == null) {
                id = R.id.quick_reply_item_1_content;
                break missingId;
            }
            TextView quickReplyItem2Content = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.quick_reply_item_2_content);
            if (quickReplyItem2Content == null) {
                id = R.id.quick_reply_item_2_content;
                break missingId;
            }
            LinearLayout replyQuickMatch = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.reply_quick_match);
            if (replyQuickMatch == null) {
                id = R.id.reply_quick_match;
                break missingId;
            }
            LinearLayout replyQuickMatchItem = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.reply_quick_match_item);
            if (replyQuickMatchItem == null) {
                id = R.id.reply_quick_match_item;
                break missingId;
            }
            // The reply title must exist for inflate to succeed, but the constructor takes no
            // title, so no field keeps it.
            TextView replyQuickMatchTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.reply_quick_match_title);
            if (replyQuickMatchTitle == null) {
                id = R.id.reply_quick_match_title;
                break missingId;
            }
            LinearLayout startQuickMatch = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.start_quick_match);
            if (startQuickMatch == null) {
                id = R.id.start_quick_match;
                break missingId;
            }
            // Same rule as the reply title: its presence is checked, but no field keeps it.
            TextView startQuickMatchTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.start_quick_match_title);
            if (startQuickMatchTitle == null) {
                id = R.id.start_quick_match_title;
                break missingId;
            }
            // Reached only when all eleven lookups return a view; the cast assumes the footer
            // layout's root is a LinearLayout.
            return new ConversationFooterBinding((LinearLayout) root, item1, item2, quickMatchItem, quickReply, quickReplyItem1Content, quickReplyItem2Content, replyQuickMatch, replyQuickMatchItem, startQuickMatch);
        }
        // getResourceName turns the int id into its package:type/entry form. For example, if
        // item_1 is found and item_2 is not, id is R.id.item_2 and the message ends in id/item_2.
        String missingId1 = root.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException at inflate time rather than as a null
        // field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
