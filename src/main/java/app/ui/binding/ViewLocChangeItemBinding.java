/*
 * Binds the root of a language list row and its two text views. bind is the only way to build an
 * instance, and it needs a row that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

/** One row of the language list (view_loc_change_item): the language and its country. */
public final class ViewLocChangeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView language;

    @NonNull
    public final TextView country;

    private ViewLocChangeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView language,
            @NonNull TextView country) {
        this.rootView = rootView;
        this.language = language;
        this.country = country;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLocChangeItemBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so if language is present but country is not, the
        // exception names country.
        int id = R.id.language;
        TextView language = ViewBindings.findChildViewById(rootView, id);
        if (language != null) {
            id = R.id.country;
            TextView country = ViewBindings.findChildViewById(rootView, id);
            if (country != null) {
                // Reached only when both text views were found. The root must be a LinearLayout,
                // or the cast throws ClassCastException.
                return new ViewLocChangeItemBinding((LinearLayout) rootView, language, country);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
