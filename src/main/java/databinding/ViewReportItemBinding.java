package databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One report reason (view_report_item): the layout is a single RadioButton.
 */
public final class ViewReportItemBinding implements ViewBinding {
    @NonNull
    public final RadioButton root;

    public ViewReportItemBinding(@NonNull RadioButton root) {
        this.root = root;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return root;
    }
}
