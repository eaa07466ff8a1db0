package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.home.view.card.CardPartyEntryView;

/**
 * Party entry card binding.
 */
public final class PartyEntryCardBinding implements ViewBinding {
    /**
     * The root is the CardPartyEntryView itself rather than a plain layout, so getRoot returns
     * that custom view. cornerImage is a LitCornerImageView, unlike the plain coverImage.
     */
    @NonNull
    public final CardPartyEntryView root;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final LitCornerImageView cornerImage;

    public PartyEntryCardBinding(@NonNull CardPartyEntryView rootView,
            @NonNull ImageView coverImage, @NonNull LitCornerImageView cornerImage) {
        this.root = rootView;
        this.coverImage = coverImage;
        this.cornerImage = cornerImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
