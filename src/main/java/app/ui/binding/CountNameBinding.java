package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;

import e6.a_2;
import e6.b_2;

public final class CountNameBinding implements a_2 {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView name;

    public CountNameBinding(
            @NonNull ConstraintLayout root, @NonNull TextView count, @NonNull TextView name) {
        this.root = root;
        this.count = count;
        this.name = name;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static CountNameBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the exception names the view that was missing.
        int id = R.id.count;
        TextView count = (TextView) b_2.a(R.id.count, rootView);
        if (count != null) {
            id = R.id.name;
            TextView name = (TextView) b_2.a(R.id.name, rootView);
            if (name != null) {
                return new CountNameBinding((ConstraintLayout) rootView, count, name);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
