/*
 * Holds typed references to an ImageView and four TextViews under a ConstraintLayout root, all
 * handed in by the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageFourTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    // The other views, kept under the names the screen reads.
    @NonNull public final ImageView ivProduct;
    @NonNull public final TextView tvClaimedGiftType;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvPrice;
    @NonNull public final TextView tvRedeem;

    /**
     * The root comes last. image fills ivProduct, and firstText through fourthText fill
     * tvClaimedGiftType, tvName, tvPrice and tvRedeem in that order.
     */
    public ImageFourTextBinding(@NonNull ImageView image,
            @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull TextView fourthText, @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.ivProduct = image;
        this.tvClaimedGiftType = firstText;
        this.tvName = secondText;
        this.tvPrice = thirdText;
        this.tvRedeem = fourthText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
