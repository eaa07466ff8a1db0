/*
 * Pairs a PartyGameTogetherEntryView root with its iv_icon child. Only bind checks for and
 * resolves the icon; the public constructor accepts whatever views a caller already holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;
import com.sylabex.party.view.PartyGameTogetherEntryView;

/**
 * Binding of the game-together entry: the entry view itself and its icon (iv_icon).
 */
public final class PartyGameTogetherEntryBinding implements ViewBinding {
    @NonNull
    public final PartyGameTogetherEntryView root;

    @NonNull
    public final ImageView ivIcon;

    public PartyGameTogetherEntryBinding(@NonNull PartyGameTogetherEntryView root, @NonNull ImageView ivIcon) {
        this.root = root;
        this.ivIcon = ivIcon;
    }

    @NonNull
    public static PartyGameTogetherEntryBinding bind(@NonNull View rootView) {
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
        if (ivIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.iv_icon));
        }
        // The root is cast after the icon check, so a missing icon is reported before a root of
        // the wrong class would throw ClassCastException.
        return new PartyGameTogetherEntryBinding((PartyGameTogetherEntryView) rootView, ivIcon);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
