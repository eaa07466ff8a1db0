/*
 * Binds a PartyMemberBadgeView whose children are a header image, a group name text and a member
 * badge text. bind searches for them in that order, stops at the first one missing and throws
 * naming its id; the root view itself serves as getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.app.R;
import com.sylabex.party.view.PartyMemberBadgeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PartyMemberBadgeBinding implements ViewBinding {
    @NonNull
    public final PartyMemberBadgeView badgeView;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final TextView groupName;

    @NonNull
    public final TextView memberBadge;

    public PartyMemberBadgeBinding(
            @NonNull PartyMemberBadgeView badgeView,
            @NonNull ImageView headerImage,
            @NonNull TextView groupName,
            @NonNull TextView memberBadge) {
        this.badgeView = badgeView;
        this.headerImage = headerImage;
        this.groupName = groupName;
        this.memberBadge = memberBadge;
    }

    @Override
    @NonNull
    public View getRoot() {
        return badgeView;
    }

    @NonNull
    public static PartyMemberBadgeBinding bind(@NonNull View rootView) {
        // id moves to each next id just before its lookup; for example, a layout that has
        // iv_badge_header but lacks tv_group_name throws naming tv_group_name, and tv_member_badge
        // is never searched.
        int id = R.id.iv_badge_header;
        ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_badge_header);
        if (headerImage != null) {
            id = R.id.tv_group_name;
            TextView groupName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_group_name);
            if (groupName != null) {
                id = R.id.tv_member_badge;
                TextView memberBadge = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_member_badge);
                if (memberBadge != null) {
                    // The root must be a PartyMemberBadgeView, or the cast throws
                    // ClassCastException after all three children were found.
                    return new PartyMemberBadgeBinding((PartyMemberBadgeView) rootView, headerImage, groupName, memberBadge);
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
