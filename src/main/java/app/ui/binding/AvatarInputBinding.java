package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.party.input.v2.SelectionEditText;

/**
 * Holds the root layout and three child views in final fields, so a binding never points at a
 * different view after construction.
 */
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

}
