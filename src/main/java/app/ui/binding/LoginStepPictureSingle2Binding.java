/*
 * Holds the views of a picture step screen plus a nested TextOverlayBinding for an included
 * section. The constructor takes its arguments under one set of names and stores them in fields
 * named otherwise. The two getters return two of those fields under the parameter names, so
 * callers should pick a view by its field or getter name, not by the constructor parameter it came
 * in as.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;

/**
 * includeLayout is a nested binding, not a view. Reach its views through that binding.
 */
public final class LoginStepPictureSingle2Binding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView bottomTips;
    public final TextView button;
    public final LitCornerImageView imageView;
    public final ConstraintLayout clAvatarContainer;
    public final AppCompatImageView ivAvatar;
    public final TextView insistTv;
    public final TextOverlayBinding includeLayout;
    public final ConstraintLayout infoContainer;
    public final TextView otherTitle;
    public final AppCompatImageView moreIcon;
    public final TextView subTitle;
    public final TextView title;
    public final LinearLayout photoErrTipLl;
    public final TextView tagText;
    public final View gapTips;

    /**
     * Each parameter lands in a field of another name: badge in bottomTips, bio in button,
     * container in clAvatarContainer, cornerImage in imageView, footerText in insistTv, avatarIcon
     * in ivAvatar, level in otherTitle, tagLayout in photoErrTipLl and divider in gapTips. Many
     * arguments share the TextView type, so a swap compiles silently.
     */
    public LoginStepPictureSingle2Binding(ConstraintLayout root, TextView badge, TextView bio, ConstraintLayout container, View divider, LitCornerImageView cornerImage, TextOverlayBinding includedHeader, TextView footerText, AppCompatImageView avatarIcon, ConstraintLayout infoContainer, TextView level, LinearLayout tagLayout, TextView tagText, AppCompatImageView moreIcon, TextView name, TextView subtitle) {
        this.root = root;
        this.bottomTips = badge;
        this.button = bio;
        this.imageView = cornerImage;
        this.clAvatarContainer = container;
        this.ivAvatar = avatarIcon;
        this.insistTv = footerText;
        this.includeLayout = includedHeader;
        this.infoContainer = infoContainer;
        this.otherTitle = level;
        this.photoErrTipLl = tagLayout;
        this.tagText = tagText;
        this.moreIcon = moreIcon;
        this.subTitle = name;
        this.title = subtitle;
        this.gapTips = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /** The view passed as name (kept in subTitle), under the name the upload handlers read. */
    @NonNull
    public TextView getName() {
        return subTitle;
    }

    /** The view passed as subtitle (kept in title), under the name the upload handlers read. */
    @NonNull
    public TextView getSubtitle() {
        return title;
    }
}
