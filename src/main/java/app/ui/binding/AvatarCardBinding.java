/*
 * Wraps a card layout and keeps its ConstraintLayout root and its name TextView as fields. getRoot
 * returns the root for the caller to attach or display.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.party.FrameAvatarView;

public final class AvatarCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView nameText;

    /**
     * Callers must pass the nine views in this parameter order, root first. Of them, only rootView
     * and nameText are stored in fields.
     */
    public AvatarCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull LitCornerImageView coverImage, @NonNull FrameAvatarView avatarView,
            @NonNull ImageView frameImage, @NonNull TextView ageText, @NonNull TextView infoText,
            @NonNull TextView genderText, @NonNull TextView nameText, @NonNull TextView signText) {
        this.root = rootView;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
