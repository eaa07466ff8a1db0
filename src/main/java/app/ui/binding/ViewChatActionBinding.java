/*
 * Exposes a LinearLayout root through the root field and getRoot. The constructor also takes two
 * TextViews, annotated non-null, alongside the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ViewChatActionBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout root;

    public ViewChatActionBinding(
            @NonNull LinearLayout root,
            @NonNull TextView label,
            @NonNull TextView value) {
        this.root = root;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
