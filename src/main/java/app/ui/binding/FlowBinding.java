/*
 * Pairs a root ConstraintLayout with one FlowLayout. The constructor stores both, and getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nex3z.flowlayout.FlowLayout;

public final class FlowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FlowLayout flowLayout;

    /**
     * Both references are stored as given; nothing checks that flowLayout is a child of rootView.
     */
    public FlowBinding(@NonNull ConstraintLayout rootView, @NonNull FlowLayout flowLayout) {
        this.rootView = rootView;
        this.flowLayout = flowLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
