// Stand-in for RongCloud IMKit's GroupNicknameFragment (not served): the screen where the user sets the nickname they use in a group.
package io.rong.imkit.usermanage.group.nickname;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import io.rong.imkit.base.BaseViewModelFragment;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.GroupMemberInfo;

public class GroupNicknameFragment extends BaseViewModelFragment {
    protected TextView titleView;
    protected EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(inflater.getContext());
        titleView.setText("Group nickname");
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
    public static void C(GroupNicknameFragment fragment, View view) {
    }

    protected ConversationIdentifier identifier() {
        return getArguments() == null ? null : getArguments().getParcelable("conversationIdentifier");
    }

    /** Save: sets the typed nickname for the current user in the group. */
    public static void D(GroupNicknameFragment fragment, GroupNicknameViewModel viewModel, View view) {
        ConversationIdentifier id = fragment.identifier();
        if (id != null && viewModel.updateNickname(id.getTargetId(), fragment.inputText())) fragment.finishActivity();
    }

    /** Shows the member's current nickname. */
    public static void onGroupMemberInfoChanged(GroupNicknameFragment fragment, GroupMemberInfo info) {
        if (fragment.input != null && info != null && info.getNickname() != null) fragment.input.setText(info.getNickname());
    }
}
