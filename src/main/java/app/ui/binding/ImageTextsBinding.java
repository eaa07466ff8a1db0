package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Exposes only root, which getRoot returns. The icon and the four TextViews are required arguments
 * but not kept as fields.
 */
public final class ImageTextsBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * rootView is the last argument, not the first. Only rootView becomes a field.
     */
    public ImageTextsBinding(
            @NonNull ImageView iconView,
            @NonNull TextView titleText,
            @NonNull TextView infoText,
            @NonNull TextView explainText,
            @NonNull TextView countView,
            @NonNull ConstraintLayout rootView
                             ) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
