/*
 * Keeps a ConstraintLayout root, an image and a LoadingView, all set once by the constructor, with
 * getRoot returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.components.LoadingView;

public final class LoadingImageBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView image;

    /**
     * The LoadingView type comes from the app's components package, so the view under this
     * reference must be that class.
     */
    @NonNull
    public final LoadingView loadingView;

    public LoadingImageBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView image, @NonNull LoadingView loadingView) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.loadingView = loadingView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
