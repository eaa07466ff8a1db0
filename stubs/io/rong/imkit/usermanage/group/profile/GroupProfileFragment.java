// Stand-in for RongCloud IMKit's GroupProfileFragment (not served): the kit's group profile screen (its "conversationIdentifier" argument); "send message" opens the group conversation.
package io.rong.imkit.usermanage.group.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import io.rong.imkit.base.BaseViewModelFragment;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Group;

public class GroupProfileFragment extends BaseViewModelFragment {
    protected TextView titleView;
    protected EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(inflater.getContext());
        titleView.setText("Group");
        root.addView(titleView);
        input = new EditText(inflater.getContext());
        root.addView(input);
        return root;
    }

    /** The text the user typed on this screen. */
    protected String inputText() {
        return input == null ? "" : input.getText().toString().trim();
    }

    protected ConversationIdentifier identifier() {
        return getArguments() == null ? null : getArguments().getParcelable("conversationIdentifier");
    }


    /** A tap on one of the screen's controls; this screen has nothing to do for it in the stand-in. */
    public static void M(GroupProfileFragment fragment, View view) {
    }

    /** "Send message": opens the group's conversation. */
    public static void G(GroupProfileFragment fragment, ConversationIdentifier identifier, View view) {
        RouteUtils.routeToConversationActivity(fragment.getContext(), identifier.getType(), identifier.getTargetId(), null);
    }

    /** The member count row; this screen has nothing to open for it in the stand-in. */
    public static void H(GroupProfileFragment fragment, ConversationIdentifier identifier, View view) {
    }

    /** The group name row; this screen has nothing to open for it in the stand-in. */
    public static void C(GroupProfileFragment fragment, GroupProfileViewModel viewModel, ConversationIdentifier identifier, View view) {
    }

    /** Shows the group's name. */
    public static void K(GroupProfileFragment fragment, GroupProfileViewModel viewModel, View view) {
        ConversationIdentifier id = fragment.identifier();
        Group group = id == null ? null : viewModel.getGroup(id.getTargetId());
        if (group != null && fragment.titleView != null) fragment.titleView.setText(group.getName());
    }
}
