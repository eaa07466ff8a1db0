/*
 * Holds a dialog's root, a bottom FrameLayout, two images, an OfoListView and a title. The
 * constructor stores each view once. getFlBottom and getRootLayout return the same objects as
 * frame and root, so code using either name works on the same views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.OfoListView;

public final class ListFrameBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView avatarImage;
    public final AppCompatImageView badgeImage;
    public final FrameLayout frame;
    public final OfoListView listView;
    public final TextView title;

    /**
     * frame comes second, ahead of the two images, unlike the field order; the two
     * AppCompatImageView arguments share a type, so swapping them compiles and exchanges
     * avatarImage and badgeImage.
     */
    public ListFrameBinding(ConstraintLayout root, FrameLayout frame, AppCompatImageView avatarImage, AppCompatImageView badgeImage, OfoListView listView, TextView title) {
        this.root = root;
        this.frame = frame;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.listView = listView;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /** The views under the names of their ids, as PartyTitleEditDialog reads them. */
    public FrameLayout getFlBottom() {
        return frame;
    }

    /**
     * The same object getRoot returns, typed as ConstraintLayout so callers need no cast.
     */
    public ConstraintLayout getRootLayout() {
        return root;
    }
}
