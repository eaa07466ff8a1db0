package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a TextView and a FrameLayout under a ConstraintLayout root. There is no bind or inflate
 * here, so the caller supplies every view.
 */
public final class FrameTextBinding6 implements e6.a_2 {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView text;

    @NonNull
    public final FrameLayout frame;

    public FrameTextBinding6(@NonNull ConstraintLayout rootLayout, @NonNull TextView text, @NonNull FrameLayout frame) {
        this.rootLayout = rootLayout;
        this.text = text;
        this.frame = frame;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
