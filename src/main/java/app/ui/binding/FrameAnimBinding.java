/*
 * Pairs a FrameLayout root with the AnimView it holds; both are set once in the constructor, and
 * getRoot returns the FrameLayout so the whole tree can be attached.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.qgame.animplayer.AnimView;

public final class FrameAnimBinding implements ViewBinding {
    public final FrameLayout root;
    public final AnimView animView;

    public FrameAnimBinding(FrameLayout root, AnimView animView) {
        this.root = root;
        this.animView = animView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
