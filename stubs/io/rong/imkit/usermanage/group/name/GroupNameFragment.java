// Stand-in for RongCloud IMKit's GroupNameFragment (not served): the screen that renames a group; the new name goes to the kit's group cache.
package io.rong.imkit.usermanage.group.name;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import io.rong.imkit.base.BaseViewModelFragment;
import io.rong.imlib.model.GroupInfo;

public class GroupNameFragment extends BaseViewModelFragment {
    protected TextView titleView;
    protected EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(inflater.getContext());
        titleView.setText("Group name");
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
    public static void C(GroupNameFragment fragment, View view) {
    }

    /** Save: renames the group to the typed name. */
    public static void D(GroupNameFragment fragment, GroupInfo groupInfo, GroupNameViewModel viewModel, View view) {
        onGroupNameUpdated(fragment, viewModel.updateGroupName(groupInfo, fragment.inputText()));
    }

    /** A successful rename closes the screen. */
    public static void onGroupNameUpdated(GroupNameFragment fragment, Boolean success) {
        if (Boolean.TRUE.equals(success)) fragment.finishActivity();
    }
}
