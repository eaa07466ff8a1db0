package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.qgame.animplayer.AnimView;

/**
 * Holds a root and one AnimView, both final and set once.
 */
public final class AnimViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AnimView animView;

    public AnimViewBinding(ConstraintLayout root, AnimView animView) {
        this.root = root;
        this.animView = animView;
    }

    /**
     * Returns the constructor's root unchanged.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
