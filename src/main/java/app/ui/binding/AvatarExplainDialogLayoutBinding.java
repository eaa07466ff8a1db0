/*
 * Holds the root ConstraintLayout of a dialog with one image and one text view, and exposes each
 * of those two views under two field names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class AvatarExplainDialogLayoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;

    /** The same views under the names AvatarExplainDialog uses. */
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView totalDegree;

    public AvatarExplainDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
        // close and totalDegree point at the same objects as imageView and textView, so a change
        // made through either name shows on the same view.
        this.close = imageView;
        this.totalDegree = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
