package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout frame;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * primaryText and secondaryText share one type. Passing them in swapped order compiles but
     * wires them the wrong way round.
     */
    public FrameTextBinding2(ConstraintLayout root, FrameLayout frame, TextView primaryText, TextView secondaryText) {
        this.root = root;
        this.frame = frame;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
