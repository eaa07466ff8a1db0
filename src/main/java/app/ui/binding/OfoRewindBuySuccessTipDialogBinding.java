/*
 * Holds two TextViews, first and second, under a ConstraintLayout root, all supplied by the
 * caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class OfoRewindBuySuccessTipDialogBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView first;

    @NonNull
    public final TextView second;

    /**
     * The root is the last argument, after the two texts.
     */
    public OfoRewindBuySuccessTipDialogBinding(@NonNull TextView first,
            @NonNull TextView second, @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
