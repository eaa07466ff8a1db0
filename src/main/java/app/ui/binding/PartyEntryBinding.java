/*
 * Binds a party entry row whose root is a custom PartyEntryLayout. bind checks five required
 * children in order, stops at the first one missing and throws with that view's resource name;
 * otherwise it passes four of them to the constructor. getRoot narrows its return type to
 * PartyEntryLayout, so callers need no cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.app.R;
import com.sylabex.party.view.PartyEntryLayout;

public final class PartyEntryBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final PartyEntryLayout entryLayout;

    @NonNull
    public final ImageView ivOnlineAnim;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvMembers;

    /**
     * Arguments map by position onto the fields: the animation view goes to ivOnlineAnim, the name
     * to tvName, the online text to tvCount and the member-count text to tvMembers.
     */
    public PartyEntryBinding(@NonNull PartyEntryLayout entryLayout, @NonNull ImageView animView, @NonNull TextView nameText, @NonNull TextView onlineText, @NonNull TextView memberCountText) {
        this.entryLayout = entryLayout;
        this.ivOnlineAnim = animView;
        this.tvName = nameText;
        this.tvCount = onlineText;
        this.tvMembers = memberCountText;
    }

    @NonNull
    public static PartyEntryBinding bind(@NonNull View view) {
        // Set only on a break path, so the code after the labelled block always reads the id of
        // the missing view.
        int id;
        // Required views are checked in layout order; the first one missing is reported.
        missingId: {
            // findChildViewById searches below view, not view itself; a result that is not an
            // ImageView fails the cast with ClassCastException rather than with the missing-view
            // error.
            ImageView animView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.anim);
            if (animView == null) {
                id = R.id.anim;
                break missingId;
            }
            // The icon ID comes from a library R class, not com.sylabex.app.R. The view is
            // required for bind to succeed but is not stored.
            ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.appsflyer.R.id.icon);
            if (iconImage == null) {
                id = com.appsflyer.R.id.icon;
                break missingId;
            }
            TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.name);
            if (nameText == null) {
                id = R.id.name;
                break missingId;
            }
            TextView onlineText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.online);
            if (onlineText == null) {
                id = R.id.online;
                break missingId;
            }
            TextView memberCountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_member_num);
            if (memberCountText == null) {
                id = R.id.tv_member_num;
                break missingId;
            }
            // The cast requires the view passed to bind to be a PartyEntryLayout; any other root
            // type fails here even when every child was found.
            return new PartyEntryBinding((PartyEntryLayout) view, animView, nameText, onlineText, memberCountText);
        }
        // For example, if anim, icon and name are found but online is not, id is R.id.online and
        // the message ends in id/online.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final PartyEntryLayout getRoot() {
        return entryLayout;
    }
}
