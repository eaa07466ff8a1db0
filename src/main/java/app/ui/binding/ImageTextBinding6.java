package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the root layout and the separator view. Both references are final, set once in the
 * constructor and never null.
 */
public final class ImageTextBinding6 implements e6.a_2 {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View separator;

    public ImageTextBinding6(@NonNull ConstraintLayout rootLayout, @NonNull ImageView image, @NonNull TextView text, @NonNull TextView title, @NonNull TextView desText, @NonNull TextView status, @NonNull View separator) {
        this.rootLayout = rootLayout;
        this.separator = separator;
    }

    /**
     * Returns the same ConstraintLayout that was passed as rootLayout, on every call.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
