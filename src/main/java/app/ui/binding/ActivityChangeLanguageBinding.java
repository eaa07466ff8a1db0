/*
 * Gives the language screen typed access to its back button, done text and language list. inflate
 * builds the layout detached, adds it to the parent when asked, and hands the root to bind. bind
 * searches the three ids in order and builds the binding only when all are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

/**
 * The language screen (activity_change_language): back and done in the title bar, the languages
 * below.
 */
public final class ActivityChangeLanguageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView done;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so every instance comes from bind and every field has passed its null check.
     */
    private ActivityChangeLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull TextView done, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.done = done;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_change_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangeLanguageBinding bind(@NonNull View rootView) {
        // id always holds the id being searched, so a failed lookup falls through to the throw
        // with the first missing one; for example, a layout with iv_back but no done reports done.
        int id = R.id.iv_back;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack != null) {
            id = R.id.done;
            TextView done = ViewBindings.findChildViewById(rootView, id);
            if (done != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException.
                    return new ActivityChangeLanguageBinding((LinearLayout) rootView, ivBack, done, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
