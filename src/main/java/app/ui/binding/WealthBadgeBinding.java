package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.sylabex.party.view.WealthLevelIconView;

/**
 * Exposes the root and the FrameLayout passed as badgeView. The nested MemberHeaderBinding is a
 * constructor argument, so it must exist before this binding is built.
 */
public final class WealthBadgeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout badgeContainer;

    @NonNull
    public final ConstraintLayout root;

    public WealthBadgeBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull FrameLayout badgeView,
            @NonNull ImageView ivAvatar, @NonNull MemberHeaderBinding ivHeader,
            @NonNull TextView tvName, @NonNull AppCompatTextView tvLevel,
            @NonNull WealthLevelIconView wealthIcon) {
        this.root = constraintLayout;
        // badgeView is stored as badgeContainer.
        this.badgeContainer = badgeView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
