/*
 * Wraps a single RadioButton that is itself the layout root and has no child views. getRoot
 * returns it as a plain View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

public final class RadioBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RadioButton rootView;

    public RadioBinding(@NonNull RadioButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
