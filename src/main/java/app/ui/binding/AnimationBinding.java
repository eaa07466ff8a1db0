/*
 * Holds the two views of an animation layout, a ConstraintLayout root and an AnimView inside it,
 * and returns the root from getRoot. Nothing is looked up or inflated here, so the caller must
 * supply both views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.qgame.animplayer.AnimView;

/**
 * Animation view binding.
 */
public final class AnimationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AnimView animView;

    public AnimationBinding(@NonNull ConstraintLayout rootView, @NonNull AnimView animView) {
        this.root = rootView;
        this.animView = animView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
