// Stand-in for RongCloud IMKit's AddGroupMembersFragment (not served): the screen that picks friends to add to a group (its "conversationIdentifier" and "maxFriendAddCount" arguments).
package io.rong.imkit.usermanage.group.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import io.rong.imkit.base.BaseViewModelFragment;
import io.rong.imkit.usermanage.component.HeadComponent;
import java.util.List;

public class AddGroupMembersFragment extends BaseViewModelFragment {
    protected TextView titleView;
    protected EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(inflater.getContext());
        titleView.setText("Add members");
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
    public static void D(AddGroupMembersFragment fragment, View view) {
    }

    /** Confirm: adds the picked members. */
    public static void F(AddGroupMembersFragment fragment, AddGroupMembersViewModel viewModel, View view) {
        onAddMembersResult(fragment, viewModel.addPicked());
    }

    /** A successful add closes the screen. */
    public static void onAddMembersResult(AddGroupMembersFragment fragment, Boolean success) {
        if (Boolean.TRUE.equals(success)) fragment.finishActivity();
    }

    /** Shows the picked members in the title bar. */
    public static void updateHeadComponent(HeadComponent head, List<?> members) {
        head.setMembers(members);
    }
}
