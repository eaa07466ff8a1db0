package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.views.ShineTextView;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.dialog.animation.SimpleAvatarAnimView;
import com.sylabex.party.view.MicRippleView;
import com.sylabex.party.view.PartyAvatarGiftAnimView;
import com.sylabex.party.view.PartyAvatarView;

import org.libpag.PAGImageView;

/**
 * The root is a PartyAvatarView. Three fields (decoration, label, gender) hold nested binding
 * objects rather than views.
 */
public final class PartyAvatarCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final PartyAvatarView rootView;
    @NonNull
    public final FrameAvatarView frameAvatarView;
    @NonNull
    public final SimpleAvatarAnimView simpleAvatarAnimView;
    @NonNull
    public final AvatarDecorationBinding avatarDecorationBinding;
    @NonNull
    public final PartyAvatarGiftAnimView giftAnimView;
    @NonNull
    public final PAGImageView pagImageView;
    @NonNull
    public final AvatarLabelBinding avatarLabelBinding;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final GenderAgeBinding genderInfoBinding;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final ShineTextView shineTextView;
    @NonNull
    public final ImageView imageFour;
    @NonNull
    public final MicRippleView micRippleView;

    /**
     * This takes fifteen arguments, and four of them are ImageViews, with shineTextView between
     * imageThree and imageFour. Only position tells these apart, so the argument order must match
     * the field order exactly.
     */
    public PartyAvatarCardBinding(@NonNull PartyAvatarView rootView, @NonNull FrameAvatarView frameAvatarView, @NonNull SimpleAvatarAnimView simpleAvatarAnimView, @NonNull AvatarDecorationBinding avatarDecorationBinding, @NonNull PartyAvatarGiftAnimView giftAnimView, @NonNull PAGImageView pagImageView, @NonNull AvatarLabelBinding avatarLabelBinding, @NonNull ConstraintLayout contentLayout, @NonNull GenderAgeBinding genderInfoBinding, @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull ShineTextView shineTextView, @NonNull ImageView imageFour, @NonNull MicRippleView micRippleView) {
        this.rootView = rootView;
        this.frameAvatarView = frameAvatarView;
        this.simpleAvatarAnimView = simpleAvatarAnimView;
        this.avatarDecorationBinding = avatarDecorationBinding;
        this.giftAnimView = giftAnimView;
        this.pagImageView = pagImageView;
        this.avatarLabelBinding = avatarLabelBinding;
        this.contentLayout = contentLayout;
        this.genderInfoBinding = genderInfoBinding;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.shineTextView = shineTextView;
        this.imageFour = imageFour;
        this.micRippleView = micRippleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // This returns the PartyAvatarView itself. contentLayout is an inner ConstraintLayout, not
        // the root.
        return rootView;
    }
}
