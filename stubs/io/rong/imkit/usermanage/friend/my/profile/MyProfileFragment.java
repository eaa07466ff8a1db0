// Stand-in for RongCloud IMKit's MyProfileFragment (not served): the kit's own-profile screen, a plain screen here.
package io.rong.imkit.usermanage.friend.my.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import io.rong.imkit.base.BaseViewModelFragment;

public class MyProfileFragment extends BaseViewModelFragment {
    protected TextView titleView;
    protected EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(inflater.getContext());
        titleView.setText("My profile");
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
    public static void handleClick(MyProfileFragment fragment, View view) {
    }
}
