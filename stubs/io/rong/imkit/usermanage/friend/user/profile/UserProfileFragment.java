// Stand-in for RongCloud IMKit's UserProfileFragment (not served): the kit's profile screen of another user (its "userId" argument); the alias dialog sets the alias that the IM shows for that user.
package io.rong.imkit.usermanage.friend.user.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import io.rong.imkit.base.BaseViewModelFragment;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class UserProfileFragment extends BaseViewModelFragment {
    protected TextView titleView;
    protected EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(inflater.getContext());
        titleView.setText("Profile");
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
    public static void B(UserProfileFragment fragment, View view) {
    }

    /** A tap on one of the screen's controls; this screen has nothing to do for it in the stand-in. */
    public static void C(UserProfileFragment fragment, View view) {
    }

    /** A tap on one of the screen's controls; this screen has nothing to do for it in the stand-in. */
    public static void I(UserProfileFragment fragment, View view) {
    }

    protected String userId() {
        return getArguments() == null ? null : getArguments().getString("userId");
    }

    /** The alias dialog's OK: sets the typed alias (empty: none) on the user; true closes the dialog. */
    public static boolean E(UserProfileFragment fragment, EditText text) {
        String id = fragment.userId();
        UserInfo user = id == null ? null : RongUserInfoManager.getInstance().getUserInfo(id);
        if (user == null) return false;
        String alias = text == null ? "" : text.getText().toString().trim();
        UserInfo updated = new UserInfo(user.getUserId(), user.getName(), user.getPortraitUri());
        updated.setAlias(alias.isEmpty() ? null : alias);
        updated.setExtra(user.getExtra());
        RongUserInfoManager.getInstance().refreshUserInfoCache(updated);
        return true;
    }

    /** Shows the user's current name and alias. */
    public static void D(UserProfileFragment fragment, UserProfileViewModel viewModel, View view) {
        UserInfo user = viewModel.getUser(fragment.userId());
        if (user != null && fragment.titleView != null) {
            fragment.titleView.setText(user.getAlias() != null ? user.getAlias() + " (" + user.getName() + ")" : user.getName());
        }
    }

    /** Opens the conversation with the user. */
    public static void F(UserProfileFragment fragment, UserProfileViewModel viewModel, View view) {
        String id = fragment.userId();
        if (id != null) RouteUtils.routeToConversationActivity(fragment.getContext(), Conversation.ConversationType.PRIVATE, id, null);
    }
}
