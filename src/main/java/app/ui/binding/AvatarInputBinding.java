/*
 * Holds typed references to the avatar view, the image and the SelectionEditText input inside a
 * ConstraintLayout root, so callers need no repeated lookups. bind finds all three children,
 * throws one NullPointerException if any is absent, and then casts the root, so the view passed in
 * must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.party.input.v2.SelectionEditText;

public final class AvatarInputBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final OfoAvatarView avatar;

    @NonNull
    public final ImageView image;

    @NonNull
    public final SelectionEditText input;

    public AvatarInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull OfoAvatarView avatar, @NonNull ImageView image,
            @NonNull SelectionEditText input) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.image = image;
        this.input = input;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Binds the party text input (R.layout.party_text_input): avatar, image and input. */
    @NonNull
    public static AvatarInputBinding bind(@NonNull View rootView) {
        // View.findViewById also tests the root itself, unlike the child-only ViewBindings lookup
        // the other bindings in this package use.
        OfoAvatarView avatar = rootView.findViewById(com.sylabex.app.R.id.avatar);
        ImageView image = rootView.findViewById(com.sylabex.app.R.id.image);
        SelectionEditText input = rootView.findViewById(com.sylabex.app.R.id.input);
        // All three lookups run before this single check, so the message does not say which view
        // was absent.
        if (avatar == null || image == null || input == null) {
            throw new NullPointerException("Missing required view in party_text_input");
        }
        return new AvatarInputBinding((ConstraintLayout) rootView, avatar, image, input);
    }
}
