/*
 * Holds a root ConstraintLayout with an ImageView, a PAGView, a plain View named dividerView and a
 * TextView, all stored as passed; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.libpag.PAGView;

public final class ImageViewPagBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final PAGView pagView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView textView;

    /**
     * The constructor does no lookup. dividerView is typed as plain View, so any view class may be
     * passed for it.
     */
    public ImageViewPagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull PAGView pagView, @NonNull View dividerView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.pagView = pagView;
        this.dividerView = dividerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
