/*
 * Holds a ConstraintLayout root with two frames and one text view, all taken as given by the
 * constructor with no lookups; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LoginStepGenderBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * frameStart and frameEnd share a type, so only the constructor's argument order decides which
     * frame lands in which field.
     */
    @NonNull
    public final FrameLayout frameStart;
    @NonNull
    public final FrameLayout frameEnd;
    @NonNull
    public final TextView text;

    public LoginStepGenderBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frameStart, @NonNull FrameLayout frameEnd, @NonNull TextView text) {
        this.root = root;
        this.frameStart = frameStart;
        this.frameEnd = frameEnd;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

}
