/*
 * Holds a title, a subtitle, a PAGImageView and a caption under a ConstraintLayout root, passed in
 * by the caller in that constructor order. Nothing here loads, starts or stops the animation, so
 * the code holding the binding drives pagView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.libpag.PAGImageView;

public final class PagBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final PAGImageView pagView;

    @NonNull
    public final TextView caption;

    public PagBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView title,
            @NonNull TextView subtitle, @NonNull PAGImageView pagView, @NonNull TextView caption) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.pagView = pagView;
        this.caption = caption;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
