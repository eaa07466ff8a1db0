package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.home.view.OfoAvatarView;

/**
 * avatarLeft and avatarRight share a type, so swapping them in a constructor call compiles without
 * error but mirrors the two avatars.
 */
public final class AvatarPairBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final OfoAvatarView avatarLeft;

    @NonNull
    public final OfoAvatarView avatarRight;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    public AvatarPairBinding(@NonNull ConstraintLayout rootView,
            @NonNull OfoAvatarView avatarLeft, @NonNull OfoAvatarView avatarRight,
            @NonNull ImageView image, @NonNull TextView text) {
        this.rootView = rootView;
        this.avatarLeft = avatarLeft;
        this.avatarRight = avatarRight;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
