/*
 * Groups a card's views (the root, an inner container, an icon, a title text and an AnimView) into
 * final fields that the constructor fills once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.qgame.animplayer.AnimView;

public final class AnimatedCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AnimView vapView;
    public final ConstraintLayout clEnter;
    public final ImageView ivEnter;
    public final TextView tvEnter;

    /**
     * Arguments are stored under other names: container goes to clEnter, icon to ivEnter, title to
     * tvEnter and animView to vapView.
     */
    public AnimatedCardBinding(ConstraintLayout root, ConstraintLayout container, ImageView icon, TextView title, AnimView animView) {
        this.root = root;
        this.clEnter = container;
        this.ivEnter = icon;
        this.tvEnter = title;
        this.vapView = animView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
