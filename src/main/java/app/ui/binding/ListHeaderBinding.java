package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.OfoListView;

/**
 * Holds an AppCompatImageView, an OfoListView and a title TextView under a ConstraintLayout root;
 * each is stored as passed, with no lookup or check.
 */
public final class ListHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final OfoListView list;

    @NonNull
    public final TextView titleText;

    public ListHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backIcon, @NonNull OfoListView list,
            @NonNull TextView titleText) {
        this.root = rootView;
        this.backIcon = backIcon;
        this.list = list;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
