/*
 * Binds an already inflated view_party_send_red_packet. bind is the only entry point, since there
 * is no inflate and the constructor is private. It looks up each child in field order inside a
 * labelled block, and the first null lookup jumps to a NullPointerException naming that id. Only a
 * complete set of views reaches the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;
import com.sylabex.party.FrameAvatarView;

/**
 * Binding of R.layout.view_party_send_red_packet: one pending red packet of the room (sender,
 * blessing, diamonds, audience and the countdown to its opening).
 */
public final class RedPacketCardBinding implements ViewBinding {
    /**
     * Public, and the same object that getRoot returns.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView imageView;
    @NonNull public final ImageView imageClose;
    @NonNull public final FrameAvatarView imageHead;
    @NonNull public final TextView nameText;
    @NonNull public final TextView startText;
    @NonNull public final TextView numText;
    @NonNull public final TextView closeText;
    @NonNull public final TextView timeText;

    /**
     * Private, so every instance has passed bind's checks.
     */
    private RedPacketCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView,
            @NonNull ImageView imageClose, @NonNull FrameAvatarView imageHead, @NonNull TextView nameText,
            @NonNull TextView startText, @NonNull TextView numText, @NonNull TextView closeText,
            @NonNull TextView timeText) {
        this.root = root;
        this.imageView = imageView;
        this.imageClose = imageClose;
        this.imageHead = imageHead;
        this.nameText = nameText;
        this.startText = startText;
        this.numText = numText;
        this.closeText = closeText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RedPacketCardBinding bind(@NonNull View rootView) {
        // Declared outside the block so its last value survives the break and names the missing
        // view.
        int id;
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            // A break skips every remaining lookup: with image_close absent, for example,
            // image_head and the later ids are never searched.
            if (imageView == null) break missingId;
            id = R.id.image_close;
            ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
            if (imageClose == null) break missingId;
            id = R.id.image_head;
            // If this id holds a view that is not a FrameAvatarView, the implicit cast throws
            // ClassCastException instead of breaking.
            FrameAvatarView imageHead = ViewBindings.findChildViewById(rootView, id);
            if (imageHead == null) break missingId;
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) break missingId;
            id = R.id.start_text;
            TextView startText = ViewBindings.findChildViewById(rootView, id);
            if (startText == null) break missingId;
            id = R.id.num_text;
            TextView numText = ViewBindings.findChildViewById(rootView, id);
            if (numText == null) break missingId;
            id = R.id.close_text;
            TextView closeText = ViewBindings.findChildViewById(rootView, id);
            if (closeText == null) break missingId;
            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) break missingId;
            // The root must be a ConstraintLayout, or this cast throws.
            return new RedPacketCardBinding((ConstraintLayout) rootView, imageView, imageClose, imageHead,
                    nameText, startText, numText, closeText, timeText);
        }
        // Example: with only time_text missing, every earlier lookup succeeds, id is
        // R.id.time_text, and the message ends with its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
