// Stand-in for RongCloud IMKit's AddFriendListFragment (not served): the kit's "add friend" screen, a plain screen here (the app keeps its own friends).
package io.rong.imkit.usermanage.friend.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import io.rong.imkit.base.BaseViewModelFragment;

public class AddFriendListFragment extends BaseViewModelFragment {
    protected TextView titleView;
    protected EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(inflater.getContext());
        titleView.setText("Add friends");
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
    public static void B(AddFriendListFragment fragment, View view) {
    }
}
