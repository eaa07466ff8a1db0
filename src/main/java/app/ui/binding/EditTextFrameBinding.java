package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EditTextFrameBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final TextView subtitleText;

    /**
     * rootView comes last. editText is stored as inputEdit, titleTextView as titleText and
     * infoTextView as subtitleText. The two TextView arguments share a type, so swapping them
     * compiles and swaps the fields.
     */
    public EditTextFrameBinding(@NonNull EditText editText,
                                 @NonNull FrameLayout frameLayout,
                                 @NonNull TextView titleTextView,
                                 @NonNull TextView infoTextView,
                                 @NonNull ConstraintLayout rootView) {
        this.root = rootView;
        this.frame = frameLayout;
        this.titleText = titleTextView;
        this.inputEdit = editText;
        this.subtitleText = infoTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
