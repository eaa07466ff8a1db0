/*
 * Holds a dialog's two OfoAvatarViews, its title, subtitle and count texts and a RecyclerView,
 * with the two avatars also exposed under second names. getRoot returns the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.ofo.business.home.view.OfoAvatarView;

public final class OfoAvatarPairBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final OfoAvatarView leftAvatar;
    @NonNull
    public final OfoAvatarView rightAvatar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView countText;

    /** The same views under the names SuperLikeBuyV2Dialog uses. */
    @NonNull
    public final OfoAvatarView avatarLeft;
    @NonNull
    public final OfoAvatarView avatarRight;

    /**
     * The two avatars share the OfoAvatarView type, and the three texts share TextView, so
     * argument order alone decides where each view is placed. avatarLeft and avatarRight are then
     * set to the same objects, so both names reach the same views.
     */
    public OfoAvatarPairBinding(@NonNull ConstraintLayout rootView, @NonNull OfoAvatarView leftAvatar, @NonNull OfoAvatarView rightAvatar, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull RecyclerView recyclerView, @NonNull TextView countText) {
        this.rootView = rootView;
        this.leftAvatar = leftAvatar;
        this.rightAvatar = rightAvatar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.countText = countText;
        this.avatarLeft = leftAvatar;
        this.avatarRight = rightAvatar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
