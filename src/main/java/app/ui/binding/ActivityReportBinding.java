/*
 * Bundles the views of a report screen into one object whose final fields are set once by the
 * constructor. The root is a RelativeLayout holding a toolbar, a title, a search field, a radio
 * group, a scroll view and a list. No lookup is done here: the caller must pass each view already
 * found, and getRoot returns the root passed first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.compat.BaseToolbar;

public final class ActivityReportBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final BaseToolbar toolbar;

    /**
     * Arguments are positional. The second RelativeLayout becomes contentLayout and the EditText
     * becomes searchEdit, so swapping two views of the same type compiles but binds them to the
     * wrong fields.
     */
    public ActivityReportBinding(@NonNull RelativeLayout rootView,
                                @NonNull RelativeLayout toolbarLayout,
                                @NonNull View v,
                                @NonNull RecyclerView recyclerView,
                                @NonNull RadioGroup radioGroup,
                                @NonNull EditText editText,
                                @NonNull NestedScrollView scrollView,
                                @NonNull TextView textView,
                                @NonNull BaseToolbar toolbar) {
        this.root = rootView;
        this.contentLayout = toolbarLayout;
        this.divider = v;
        this.recyclerView = recyclerView;
        this.radioGroup = radioGroup;
        this.searchEdit = editText;
        this.scrollView = scrollView;
        this.titleText = textView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
