/*
 * Holds a party entry card whose root is a CardPartyEntryView, together with one image and one
 * corner image. getRoot returns that card view.
 */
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
    @NonNull
    public final CardPartyEntryView root;

    @NonNull
    public final ImageView ivAnim;

    @NonNull
    public final LitCornerImageView ivAvatar;

    /**
     * The parameter coverImage becomes ivAnim and cornerImage becomes ivAvatar. Callers must
     * therefore pass the animated image second and the avatar third.
     */
    public PartyEntryCardBinding(@NonNull CardPartyEntryView rootView,
            @NonNull ImageView coverImage, @NonNull LitCornerImageView cornerImage) {
        this.root = rootView;
        this.ivAnim = coverImage;
        this.ivAvatar = cornerImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
