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
 * One row of the member multi-choice list: the active-day badge, the check mark, the member
 * level header, the name, the active-day text and the wealth icon. The nested MemberHeaderBinding
 * is a constructor argument, so it must exist before this binding is built.
 */
public final class WealthBadgeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout flActiveDay;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final MemberHeaderBinding memberLevelInfo;

    @NonNull
    public final TextView title;

    @NonNull
    public final AppCompatTextView tvActiveDay;

    @NonNull
    public final WealthLevelIconView wealthIcon;

    @NonNull
    public final ConstraintLayout root;

    public WealthBadgeBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull FrameLayout badgeView,
            @NonNull ImageView ivAvatar, @NonNull MemberHeaderBinding ivHeader,
            @NonNull TextView tvName, @NonNull AppCompatTextView tvLevel,
            @NonNull WealthLevelIconView wealthIcon) {
        this.root = constraintLayout;
        this.flActiveDay = badgeView;
        this.ivCheck = ivAvatar;
        this.memberLevelInfo = ivHeader;
        this.title = tvName;
        this.tvActiveDay = tvLevel;
        this.wealthIcon = wealthIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
