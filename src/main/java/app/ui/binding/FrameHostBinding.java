/*
 * Holds a ConstraintLayout root and one FrameLayout container inside it, both stored as passed.
 * getRoot returns the root, and nothing is looked up here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameHostBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout frameContainer;

    public FrameHostBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameContainer) {
        this.root = rootView;
        this.frameContainer = frameContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
