/*
 * Holds a star fall message row's root, image and text. Each view is stored twice, under image and
 * text and under ivGift and tvContent, so both pairs of fields point to the same two objects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewPartyStarFallMessageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final TextView text;
    /** image and text under the names the star fall row reads. */
    public final ImageView ivGift;
    public final TextView tvContent;

    /**
     * Image and text precede the root in the arguments; each argument fills two fields.
     */
    public ViewPartyStarFallMessageBinding(ImageView image, TextView text, ConstraintLayout root) {
        this.root = root;
        this.image = image;
        this.text = text;
        this.ivGift = image;
        this.tvContent = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
