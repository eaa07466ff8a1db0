/*
 * Groups the views of a card layout: a ConstraintLayout root, an inner card ConstraintLayout, four
 * images and two texts. The constructor only stores what it is given, and getRoot returns the
 * outer root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardImagesBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final ImageView cornerImage;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView frameImage;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView nameText;

    /**
     * Parameter names do not match field names: imageView becomes leftIcon, imageView3 badgeImage,
     * iconView cornerImage and imageView6 frameImage. Callers must keep this order.
     */
    public CardImagesBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ImageView imageView,
                              @NonNull ConstraintLayout cardView,
                              @NonNull TextView descTextView,
                              @NonNull ImageView imageView3,
                              @NonNull ImageView iconView,
                              @NonNull ImageView imageView6,
                              @NonNull TextView textView
                             ) {
        this.root = rootView;
        this.leftIcon = imageView;
        this.cardLayout = cardView;
        this.descriptionText = descTextView;
        this.badgeImage = imageView3;
        this.cornerImage = iconView;
        this.frameImage = imageView6;
        this.nameText = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
