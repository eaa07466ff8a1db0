/*
 * Wraps a random-wheel entry view that is itself the root. The constructor stores it and getRoot
 * returns it, with no children bound.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.sylabex.party.view.PartyRandomWheelEntryView;

public final class RandomWheelEntryBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final PartyRandomWheelEntryView root;

    public RandomWheelEntryBinding(@NonNull PartyRandomWheelEntryView rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
