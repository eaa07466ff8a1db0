// Stand-in for RongCloud IMKit's RemoveGroupMembersFragment (not served): the screen that picks members to remove from a group.
package io.rong.imkit.usermanage.group.remove;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import io.rong.imkit.base.BaseViewModelFragment;
import io.rong.imkit.model.ContactModel;

public class RemoveGroupMembersFragment extends BaseViewModelFragment {
    protected TextView titleView;
    protected EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(inflater.getContext());
        titleView.setText("Remove members");
        root.addView(titleView);
        input = new EditText(inflater.getContext());
        root.addView(input);
        return root;
    }

    /** The text the user typed on this screen. */
    protected String inputText() {
        return input == null ? "" : input.getText().toString().trim();
    }


    /** A tap on one of the screen's controls; this screen has nothing to do for it in the stand-in. */
    public static void B(RemoveGroupMembersFragment fragment, View view) {
    }

    /** A member row tapped: checks or unchecks it. */
    public static void D(RemoveGroupMembersViewModel viewModel, ContactModel model) {
        viewModel.toggle(model);
    }

    /** Confirm: takes the checked members off and closes the screen when there were any. */
    public static void G(RemoveGroupMembersFragment fragment, RemoveGroupMembersViewModel viewModel, View view) {
        if (viewModel.removeChecked()) fragment.finishActivity();
    }
}
