/*
 * Holds a status row's root and its three child views in public final fields. There is no inflate
 * or bind here: the caller inflates the layout and passes views it has already found, and the
 * constructor stores them as given, with no lookup or null check.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One love-status row: its icon, the selected mark and the text; built by its callers from an
 * inflated party_status_item.
 */
public final class StatusItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final ImageView statusSelectedIcon;

    @NonNull
    public final TextView statusText;

    public StatusItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView statusIcon,
                             @NonNull ImageView statusSelectedIcon, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.statusIcon = statusIcon;
        this.statusSelectedIcon = statusSelectedIcon;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
