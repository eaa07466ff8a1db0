/*
 * Holds a gift-count layout's views: a ConstraintLayout root, a frame, a PAG image view, a round
 * progress and a count text. The binding is built only through the constructor, with no lookups,
 * and getRoot returns the root as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.party.gift.CountTextView;
import com.sylabex.ui.common.SimpleRoundProgress;

import org.libpag.PAGImageView;

public final class GiftCountBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final PAGImageView pagImage;
    @NonNull
    public final SimpleRoundProgress progress;
    @NonNull
    public final CountTextView countText;

    public GiftCountBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frame, @NonNull ImageView image, @NonNull PAGImageView pagImage, @NonNull SimpleRoundProgress progress, @NonNull CountTextView countText) {
        this.root = root;
        this.frame = frame;
        this.pagImage = pagImage;
        this.progress = progress;
        this.countText = countText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

}
