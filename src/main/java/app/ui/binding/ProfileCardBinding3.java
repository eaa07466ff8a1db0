package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.party.FrameAvatarView;

/**
 * The badge editor's row: root (which getRoot returns), the host's avatar, the party card layout, the
 * host's gender and age, the unselected mark, the member group badge and the room's rule, selection
 * number and name.
 */
public final class ProfileCardBinding3 implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /** The badge editor row's views (party_edit_badge_item), under the names of their ids. */
    public FrameAvatarView avatar;
    public ConstraintLayout clPartyInfo;
    public GenderAgeBinding genderView;
    public ImageView ivUnselect;
    public MemberHeaderBinding memberInfo;
    public TextView tvRule;
    public TextView tvSelected;
    public TextView tvTitle;

    public ProfileCardBinding3(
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
        this.tvRule = titleText;
        this.tvSelected = subtitleText;
        this.tvTitle = valueText;
    }

    /** Binds a party_edit_badge_item row; a missing view is named in the exception. */
    @NonNull
    public static ProfileCardBinding3 bind(@NonNull View rootView) {
        int[] ids = {R.id.avatar, R.id.cl_party_info, R.id.gender_view, R.id.iv_unselect, R.id.member_info,
                R.id.tv_rule, R.id.tv_selected, R.id.tv_title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new ProfileCardBinding3((ConstraintLayout) rootView, (FrameAvatarView) views[0], (ConstraintLayout) views[1],
                GenderAgeBinding.bind(views[2]), (ImageView) views[3], MemberHeaderBinding.bind(views[4]),
                (TextView) views[5], (TextView) views[6], (TextView) views[7]);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
