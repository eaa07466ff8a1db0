/*
 * Holds the views of a room card: avatar and cover images, one PAGView and three PAGImageViews, a
 * FlexboxLayout of tags, a RoomCardMicLayout, and name and count texts. The class does no lookup
 * itself. A caller passes every view to the constructor, and getRoot returns the EvbeRoCardView
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.sylabex.party.roomcard.EvbeRoCardView;
import com.sylabex.party.roomcard.RoomCardMicLayout;

import org.libpag.PAGImageView;
import org.libpag.PAGView;

/**
 * The root is a EvbeRoCardView rather than a plain layout, and getRoot returns it. The
 * container field is a separate ConstraintLayout inside that root.
 */
public final class EvbeRoCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final EvbeRoCardView rootView;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final PAGView effectView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final FlexboxLayout tagsLayout;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final RoomCardMicLayout micLayout;
    /**
     * effectImageOne to effectImageThree share one type, so only argument order in the constructor
     * decides which view lands in which field.
     */
    @NonNull
    public final PAGImageView effectImageOne;
    @NonNull
    public final PAGImageView effectImageTwo;
    @NonNull
    public final PAGImageView effectImageThree;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView countText;

    /**
     * The twelve arguments are stored in order. The root EvbeRoCardView and the container
     * ConstraintLayout are different objects, so code that needs the card's root must use rootView
     * or getRoot, not container.
     */
    public EvbeRoCardBinding(@NonNull EvbeRoCardView rootView, @NonNull ImageView avatarImage, @NonNull PAGView effectView, @NonNull ConstraintLayout container, @NonNull FlexboxLayout tagsLayout, @NonNull ImageView coverImage, @NonNull RoomCardMicLayout micLayout, @NonNull PAGImageView effectImageOne, @NonNull PAGImageView effectImageTwo, @NonNull PAGImageView effectImageThree, @NonNull TextView nameText, @NonNull TextView countText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.effectView = effectView;
        this.container = container;
        this.tagsLayout = tagsLayout;
        this.coverImage = coverImage;
        this.micLayout = micLayout;
        this.effectImageOne = effectImageOne;
        this.effectImageTwo = effectImageTwo;
        this.effectImageThree = effectImageThree;
        this.nameText = nameText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
