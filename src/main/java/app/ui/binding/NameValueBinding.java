/*
 * Holds a LinearLayout root and two TextViews, name and value, as final fields that the
 * constructor sets once without checking them; getRoot returns the root for the ViewBinding
 * contract.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NameValueBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView value;

    public NameValueBinding(@NonNull LinearLayout root, @NonNull TextView name,
                            @NonNull TextView value) {
        this.root = root;
        this.name = name;
        this.value = value;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
