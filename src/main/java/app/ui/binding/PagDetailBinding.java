/*
 * Holds the views of a detail page: a header with title, a content area with three frames and
 * three icons, a divider, a PAGImageView, a RecyclerView, and further icons and texts. All
 * seventeen views are passed to the constructor and kept in public final fields. Nothing here
 * looks them up, so the caller supplies views from the matching layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.libpag.PAGImageView;

public final class PagDetailBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView actionIcon;
    public final ImageView badgeIcon;
    public final TextView caption;
    public final FrameLayout centerFrame;
    public final ImageView centerIcon;
    public final ConstraintLayout content;
    public final View divider;
    public final TextView footer;
    public final ConstraintLayout header;
    public final FrameLayout leftFrame;
    public final ImageView leftIcon;
    public final PAGImageView pagView;
    public final RecyclerView recyclerView;
    public final FrameLayout rightFrame;
    public final ImageView rightIcon;
    public final TextView title;

    /**
     * Parameters go header, title, content, left, center and right frames, then the matching
     * icons, divider, PAG view, list, badge and action icons, caption and footer. This differs
     * from the field order, and many arguments share a type, so a misplaced one compiles and lands
     * in the wrong field.
     */
    public PagDetailBinding(ConstraintLayout root, ConstraintLayout header, TextView title, ConstraintLayout content, FrameLayout leftFrame, FrameLayout centerFrame, FrameLayout rightFrame, ImageView leftIcon, ImageView centerIcon, ImageView rightIcon, View divider, PAGImageView pagView, RecyclerView recyclerView, ImageView badgeIcon, ImageView actionIcon, TextView caption, TextView footer) {
        this.root = root;
        this.header = header;
        this.title = title;
        this.content = content;
        this.leftFrame = leftFrame;
        this.centerFrame = centerFrame;
        this.rightFrame = rightFrame;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.divider = divider;
        this.pagView = pagView;
        this.recyclerView = recyclerView;
        this.badgeIcon = badgeIcon;
        this.actionIcon = actionIcon;
        this.caption = caption;
        this.footer = footer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
