/*
 * Holds a root ConstraintLayout with two ImageViews, a LinearLayoutCompat and a NestedScrollView,
 * all stored as passed; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public final class ScrollableListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final LinearLayoutCompat linearLayout;
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * No lookup or check runs. imageOne and imageTwo share a type, so argument order decides which
     * image view lands in which field.
     */
    public ScrollableListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull LinearLayoutCompat linearLayout, @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.linearLayout = linearLayout;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
