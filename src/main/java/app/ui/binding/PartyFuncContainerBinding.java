package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sylabex.party.view.PartyFuncContainerView;

/**
 * The function entries column of the party room: the container and the vertical list that holds
 * one view per shown entry.
 */
public final class PartyFuncContainerBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final PartyFuncContainerView root;

    @NonNull
    public final LinearLayout linearLayout;

    public PartyFuncContainerBinding(@NonNull PartyFuncContainerView root, @NonNull LinearLayout linearLayout) {
        this.root = root;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
