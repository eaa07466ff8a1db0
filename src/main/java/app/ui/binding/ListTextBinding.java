package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.OfoListView;

public final class ListTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView label;
    public final OfoListView listView;

    /**
     * The list comes before the label here, the reverse of the field order. Match call sites by
     * position.
     */
    public ListTextBinding(ConstraintLayout root, OfoListView listView, TextView label) {
        this.root = root;
        this.listView = listView;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
