/*
 * Binds a recommended user item. bind looks up the children of an already inflated view by id in a
 * fixed order, binds the gender_view child through GenderAgeBinding, and builds the holder with
 * the root cast to ConstraintLayout. At the first id it cannot find, it stops and throws
 * NullPointerException naming that id. getIvAvatar returns the avatar view under a second name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.party.view.RippleViewRecParty;

public final class RecommendUserItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView animView;
    /**
     * This field holds a nested binding, not a view, and its views are reached through it.
     */
    @NonNull
    public final GenderAgeBinding genderInfoBinding;
    @NonNull
    public final OfoAvatarView avatarView;
    @NonNull
    public final ImageView stateView;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView recReasonText;
    @NonNull
    public final RippleViewRecParty rippleView;
    @NonNull
    public final TextView onlineNumText;

    public RecommendUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView animView, @NonNull GenderAgeBinding genderInfoBinding, @NonNull OfoAvatarView avatarView, @NonNull ImageView stateView, @NonNull TextView nicknameText, @NonNull TextView recReasonText, @NonNull RippleViewRecParty rippleView, @NonNull TextView onlineNumText) {
        this.rootView = rootView;
        this.animView = animView;
        this.genderInfoBinding = genderInfoBinding;
        this.avatarView = avatarView;
        this.stateView = stateView;
        this.nicknameText = nicknameText;
        this.recReasonText = recReasonText;
        this.rippleView = rippleView;
        this.onlineNumText = onlineNumText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendUserItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup only records its id and falls through the nested else chain to the
        // single throw at the end, so once one id is missing, later ids are not looked up.
        ImageView animView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.anim);
        if (animView == null) {
            id = R.id.anim;
        } else {
            View genderInfoBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.gender_view);
            if (genderInfoBinding == null) {
                id = R.id.gender_view;
            } else {
                // gender_view is found as a plain View and passed to GenderAgeBinding.bind, which
                // gives the included layout its own binding. This runs before iv_avatar is looked
                // up, so a failure inside it comes before any later miss is checked.
                GenderAgeBinding binding = GenderAgeBinding.bind(genderInfoBinding);
                OfoAvatarView avatarView = (OfoAvatarView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
                if (avatarView == null) {
                    id = R.id.iv_avatar;
                } else {
                    ImageView stateView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivState);
                    if (stateView == null) {
                        id = R.id.ivState;
                    } else if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ll_online)) == null) {
                        id = R.id.ll_online;
                    } else {
                        TextView nicknameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.nickname_tv);
                        if (nicknameText == null) {
                            id = R.id.nickname_tv;
                        } else {
                            TextView recReasonText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rec_reason_tv);
                            if (recReasonText == null) {
                                id = R.id.rec_reason_tv;
                            } else {
                                RippleViewRecParty rippleView = (RippleViewRecParty) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ripple_view_two);
                                if (rippleView == null) {
                                    id = R.id.ripple_view_two;
                                } else {
                                    TextView onlineNumText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_online_num);
                                    if (onlineNumText != null) {
                                        // Reached only when all nine ids are found. The root cast
                                        // here means a root that is not a ConstraintLayout throws
                                        // ClassCastException.
                                        return new RecommendUserItemBinding((ConstraintLayout) rootView, animView, binding, avatarView, stateView, nicknameText, recReasonText, rippleView, onlineNumText);
                                    }
                                    id = R.id.tv_online_num;
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first missing view. For example, if anim and gender_view exist but
        // iv_avatar does not, id is R.id.iv_avatar and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The avatar view (id iv_avatar), under the name its callers read. */
    @NonNull
    public OfoAvatarView getIvAvatar() {
        return avatarView;
    }
}
