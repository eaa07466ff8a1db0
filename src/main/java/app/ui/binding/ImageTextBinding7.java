/*
 * Holds a ConstraintLayout root for use as a ViewBinding, and getRoot returns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextBinding7 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The root is the last of the four arguments, after the image and the two texts.
     */
    public ImageTextBinding7(@NonNull ImageView image,
            @NonNull TextView firstText, @NonNull TextView secondText,
            @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
