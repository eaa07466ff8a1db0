/*
 * Pairs a ConstraintLayout root with one FrameLayout as a ViewBinding; the caller supplies both
 * views and getRoot returns the ConstraintLayout. Nothing is looked up or checked here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ConstraintLayout root;

    public FrameBinding2(@NonNull ConstraintLayout constraintLayout,
            @NonNull FrameLayout frameLayout) {
        this.root = constraintLayout;
        this.frame = frameLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
