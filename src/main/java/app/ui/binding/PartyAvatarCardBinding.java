/*
 * Holds the views of a party avatar card under a PartyAvatarView root: the framed avatar with its
 * animation and gift views, a PAG effect, hat, mic and owner icons, a name text, a ripple view,
 * and three nested bindings. Everything arrives through the constructor. The class does no lookup,
 * and getRoot returns the PartyAvatarView.
 */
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
 * The root is a PartyAvatarView. Three fields (avatarGuide, charmValue, gender) hold nested binding
 * objects rather than views.
 */
public final class PartyAvatarCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final PartyAvatarView rootView;
    @NonNull
    public final FrameAvatarView avatar;
    @NonNull
    public final SimpleAvatarAnimView simpleAvatarAnimView;
    /**
     * avatarGuide, charmValue and gender hold binding objects, so their views are reached through
     * the fields of each nested binding.
     */
    @NonNull
    public final AvatarPagBinding avatarGuide;
    @NonNull
    public final PartyAvatarGiftAnimView avatarGiftAnimContainer;
    @NonNull
    public final PAGImageView effectPagView;
    @NonNull
    public final CharismaValueBinding charmValue;
    @NonNull
    public final ConstraintLayout bottomInfoLayout;
    @NonNull
    public final GenderAgeBinding gender;
    @NonNull
    public final ImageView hatIv;
    @NonNull
    public final ImageView micIcon;
    @NonNull
    public final ImageView micStatusIcon;
    @NonNull
    public final ShineTextView name;
    @NonNull
    public final ImageView ownerIcon;
    @NonNull
    public final MicRippleView rippleView;

    /**
     * Parameter names differ from the fields. imageOne to imageThree go to hatIv, micIcon and
     * micStatusIcon; shineTextView goes into name; imageFour goes into ownerIcon. The four
     * ImageViews are therefore placed by order alone.
     */
    public PartyAvatarCardBinding(@NonNull PartyAvatarView rootView, @NonNull FrameAvatarView frameAvatarView, @NonNull SimpleAvatarAnimView simpleAvatarAnimView, @NonNull AvatarPagBinding avatarDecorationBinding, @NonNull PartyAvatarGiftAnimView giftAnimView, @NonNull PAGImageView pagImageView, @NonNull CharismaValueBinding avatarLabelBinding, @NonNull ConstraintLayout contentLayout, @NonNull GenderAgeBinding genderInfoBinding, @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull ShineTextView shineTextView, @NonNull ImageView imageFour, @NonNull MicRippleView micRippleView) {
        this.rootView = rootView;
        this.avatar = frameAvatarView;
        this.simpleAvatarAnimView = simpleAvatarAnimView;
        this.avatarGuide = avatarDecorationBinding;
        this.avatarGiftAnimContainer = giftAnimView;
        this.effectPagView = pagImageView;
        this.charmValue = avatarLabelBinding;
        this.bottomInfoLayout = contentLayout;
        this.gender = genderInfoBinding;
        this.hatIv = imageOne;
        this.micIcon = imageTwo;
        this.micStatusIcon = imageThree;
        this.name = shineTextView;
        this.ownerIcon = imageFour;
        this.rippleView = micRippleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
