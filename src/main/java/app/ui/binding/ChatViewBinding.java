/*
 * Holds the conversation screen's views as public final fields, with the profile card held as a
 * nested binding. There is no inflate or bind here. The constructor takes every view ready-made,
 * stores each one as given and checks nothing, so each argument must already be the matching view
 * of the layout. getRoot returns layoutRoot, the outer ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.compat.BaseToolbar;
import com.sylabex.ofo.business.home.view.OfoAvatarView;

import org.libpag.PAGView;

/**
 * Binding of activity_conversation_uni, the conversation screen. OfoConversationActivity.inflateBinding
 * looks the views up and hands them to the constructor in this order.
 */
public final class ChatViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final OfoAvatarView avatar;

    @NonNull
    public final ConstraintLayout clCornerTop;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView downArrow;

    @NonNull
    public final ImageView ivCornerTopClose;

    @NonNull
    public final ImageView ivCornerTopExpand;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayoutCompat llHeadInfo;

    @NonNull
    public final ImageView more;

    @NonNull
    public final PAGView pagSuperLike;

    /**
     * Typed as ProfileCardViewBinding rather than a View, so callers reach the card's views
     * through this binding.
     */
    @NonNull
    public final ProfileCardViewBinding profileCard;

    @NonNull
    public final TextView title;

    @NonNull
    public final BaseToolbar toolbar;

    @NonNull
    public final TextView tvCornerTopTitle;

    /**
     * After the root, the arguments follow the alphabetical order of the fields. Parameters of one
     * type, such as the four ImageViews downArrow, ivCornerTopClose, ivCornerTopExpand and more,
     * can be swapped without a compile error, so the order must be kept by hand.
     */
    public ChatViewBinding(@NonNull ConstraintLayout layoutRoot, @NonNull OfoAvatarView avatar,
            @NonNull ConstraintLayout clCornerTop, @NonNull FrameLayout container, @NonNull ImageView downArrow,
            @NonNull ImageView ivCornerTopClose, @NonNull ImageView ivCornerTopExpand, @NonNull LinearLayout llContent,
            @NonNull LinearLayoutCompat llHeadInfo, @NonNull ImageView more, @NonNull PAGView pagSuperLike,
            @NonNull ProfileCardViewBinding profileCard, @NonNull TextView title, @NonNull BaseToolbar toolbar,
            @NonNull TextView tvCornerTopTitle) {
        this.layoutRoot = layoutRoot;
        this.avatar = avatar;
        this.clCornerTop = clCornerTop;
        this.container = container;
        this.downArrow = downArrow;
        this.ivCornerTopClose = ivCornerTopClose;
        this.ivCornerTopExpand = ivCornerTopExpand;
        this.llContent = llContent;
        this.llHeadInfo = llHeadInfo;
        this.more = more;
        this.pagSuperLike = pagSuperLike;
        this.profileCard = profileCard;
        this.title = title;
        this.toolbar = toolbar;
        this.tvCornerTopTitle = tvCornerTopTitle;
    }

    /**
     * Narrows the return type from View to ConstraintLayout, so callers get the layout type
     * without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return layoutRoot;
    }
}
