package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.party.FrameAvatarView;

/**
 * Exposes a single field, root, which getRoot returns. The constructor still requires the avatar,
 * card layout, two nested bindings, an image and three texts as non-null arguments.
 */
public final class ProfileCardBinding3 implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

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
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
