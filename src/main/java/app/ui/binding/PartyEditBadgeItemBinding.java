/*
 * Binds one badge row by looking up eight children of the row's ConstraintLayout root in a fixed
 * chain. The gender and member children are wrapped in their own nested bindings, and everything
 * is passed to the constructor. Any missing child ends the chain and throws NullPointerException
 * naming it; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.party.FrameAvatarView;

/**
 * A badge row of the badge editor: avatar, party card, gender and age, selection marks, member
 * header, and the party's title and rule.
 */
public final class PartyEditBadgeItemBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /** The views of a badge row under the names the badge editor reads them by. */
    @NonNull
    public final FrameAvatarView avatar;

    @NonNull
    public final ConstraintLayout clPartyInfo;

    /**
     * A nested binding, not a view: bind builds it from the gender_view child with
     * GenderAgeBinding.bind, and its views are reached through this object.
     */
    @NonNull
    public final GenderAgeBinding genderView;

    @NonNull
    public final ImageView ivUnselect;

    /**
     * Likewise a nested binding, built from the member_info child by MemberHeaderBinding.bind.
     */
    @NonNull
    public final MemberHeaderBinding memberInfo;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvSelected;

    /**
     * Parameter names differ from fields: verticalCardLayout becomes clPartyInfo, iv2 ivUnselect,
     * linear memberInfo, subtitleText tvRule and valueText tvSelected.
     */
    public PartyEditBadgeItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameAvatarView avatarView,
            @NonNull ConstraintLayout verticalCardLayout,
            @NonNull GenderAgeBinding genderAgeLayout,
            @NonNull ImageView iv2,
            @NonNull MemberHeaderBinding linear,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView valueText) {
        this.root = rootView;
        this.avatar = avatarView;
        this.clPartyInfo = verticalCardLayout;
        this.genderView = genderAgeLayout;
        this.ivUnselect = iv2;
        this.memberInfo = linear;
        this.tvTitle = titleText;
        this.tvRule = subtitleText;
        this.tvSelected = valueText;
    }

    /** Binds a row of R.layout.party_edit_badge_item; throws NullPointerException naming a missing id. */
    @NonNull
    public static PartyEditBadgeItemBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when a check fails and control drops to the
        // single throw, id holds the failing id. For example, a missing tv_rule leaves id equal to
        // R.id.tv_rule after six lookups succeeded.
        int id = com.sylabex.app.R.id.avatar;
        FrameAvatarView avatar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = com.sylabex.app.R.id.cl_party_info;
            ConstraintLayout card = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (card != null) {
                id = com.sylabex.app.R.id.gender_view;
                // gender_view, and member_info below, are fetched as plain Views and handed to the
                // nested bind methods rather than stored directly.
                View gender = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (gender != null) {
                    id = com.sylabex.app.R.id.iv_unselect;
                    ImageView unselect = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (unselect != null) {
                        id = com.sylabex.app.R.id.member_info;
                        View member = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (member != null) {
                            id = com.sylabex.app.R.id.tv_title;
                            TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                id = com.sylabex.app.R.id.tv_rule;
                                TextView rule = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (rule != null) {
                                    id = com.sylabex.app.R.id.tv_selected;
                                    TextView selected = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (selected != null) {
                                        // The nested bind calls run only after all eight lookups
                                        // succeed. An exception from either of them is not caught
                                        // here and leaves this bind as thrown.
                                        return new PartyEditBadgeItemBinding((ConstraintLayout) rootView, avatar, card,
                                                GenderAgeBinding.bind(gender), unselect, MemberHeaderBinding.bind(member),
                                                title, rule, selected);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any null check fails, in which case the root cast above never ran.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
