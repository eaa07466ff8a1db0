/*
 * Keeps a ConstraintLayout root with a frame, a count TextView, an EditText and a submit TextView,
 * all set once by the constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EditInputBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextView countText;

    @NonNull
    public final EditText input;

    @NonNull
    public final TextView submit;

    /**
     * The third parameter is named title but is stored as countText, so callers must pass the
     * count TextView in that position.
     */
    public EditInputBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout frame, @NonNull TextView title, @NonNull EditText input, @NonNull TextView submit) {
        this.rootLayout = rootLayout;
        this.frame = frame;
        this.countText = title;
        this.input = input;
        this.submit = submit;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
