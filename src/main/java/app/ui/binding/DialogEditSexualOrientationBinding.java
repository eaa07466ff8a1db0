/*
 * Holds references to a dialog's root ConstraintLayout, its title and subtitle TextViews, a
 * RecyclerView and a SwitchButton. The constructor stores them as given, and getRoot returns the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.widget.switchbutton.SwitchButton;

public final class DialogEditSexualOrientationBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwitchButton switchButton;

    /**
     * Arguments are stored as given with no lookups or checks. The two TextViews share a type, so
     * swapping them still compiles.
     */
    public DialogEditSexualOrientationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull RecyclerView recyclerView, @NonNull SwitchButton switchButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.switchButton = switchButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
