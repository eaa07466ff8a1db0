package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.party.FrameAvatarView;

/**
 * Exposes only the ConstraintLayout root, which getRoot returns unchanged.
 */
public final class AvatarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public AvatarBinding(@NonNull ConstraintLayout root, @NonNull ImageView anchor, @NonNull ImageView level, @NonNull FrameAvatarView image, @NonNull TextView leftTop, @NonNull GenderAgeBinding genderAge, @NonNull TextView rightBottom, @NonNull TextView rightTop) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
