/*
 * Binds a member header under a FrameLayout root: a header image, a metal image, a group name text
 * and a level text. bind finds the two images by id, casts the root to FrameLayout, and then finds
 * the two text views. It throws NullPointerException naming the first id that ChildViews.find
 * gives as null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import binding.ChildViews;
import androidx.viewbinding.ViewBinding;

import com.sylabex.app.R;

public final class MemberHeaderBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView ivMemberHeader;

    @NonNull
    public final AppCompatImageView metalImage;

    @NonNull
    public final FrameLayout groupFrame;

    @NonNull
    public final TextView tvChatGroupName;

    @NonNull
    public final AppCompatTextView tvMemberLevel;

    @NonNull
    public final FrameLayout root;

    /**
     * Parameter names differ from field names, so only the order of the arguments decides which
     * field each one fills; for example, groupLevelText becomes tvMemberLevel.
     */
    public MemberHeaderBinding(@NonNull FrameLayout frameLayout,
            @NonNull AppCompatImageView headerIcon,
            @NonNull AppCompatImageView metalIcon, @NonNull FrameLayout groupNameFrame,
            @NonNull TextView groupNameText,
            @NonNull AppCompatTextView groupLevelText) {
        this.root = frameLayout;
        this.ivMemberHeader = headerIcon;
        this.metalImage = metalIcon;
        this.groupFrame = groupNameFrame;
        this.tvChatGroupName = groupNameText;
        this.tvMemberLevel = groupLevelText;
    }

    @NonNull
    public static MemberHeaderBinding bind(@NonNull View view) {
        // id tracks the view being looked up, for the error message
        int id = R.id.iv_member_header;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ChildViews.find(R.id.iv_member_header,
                view);
        if (appCompatImageView != null) {
            id = R.id.iv_member_metal;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ChildViews.find(R.id.iv_member_metal,
                    view);
            if (appCompatImageView2 != null) {
                // The cast sits between the lookups. If both images are present, a root that is
                // not a FrameLayout throws ClassCastException. If an image is missing, that is
                // reported first as a NullPointerException.
                FrameLayout frameLayout = (FrameLayout) view;
                id = R.id.tv_chat_group_name;
                TextView textView = (TextView) ChildViews.find(R.id.tv_chat_group_name, view);
                if (textView != null) {
                    id = R.id.tv_member_level;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ChildViews.find(R.id.tv_member_level,
                            view);
                    if (appCompatTextView != null) {
                        // frameLayout goes in twice, as root and as groupNameFrame, so groupFrame
                        // and root are the same view.
                        return new MemberHeaderBinding(frameLayout, appCompatImageView,
                                appCompatImageView2, frameLayout, textView, appCompatTextView);
                    }
                }
            }
        }
        // id is the last id tried; for example, it is R.id.tv_member_level when the three earlier
        // views were found but that one was not.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
