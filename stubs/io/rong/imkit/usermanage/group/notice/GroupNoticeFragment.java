// Stand-in for RongCloud IMKit's GroupNoticeFragment (not served): the screen that edits a group's notice.
package io.rong.imkit.usermanage.group.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import io.rong.imkit.base.BaseViewModelFragment;
import io.rong.imlib.model.GroupInfo;

public class GroupNoticeFragment extends BaseViewModelFragment {
    protected TextView titleView;
    protected EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(inflater.getContext());
        titleView.setText("Group notice");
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
    public static void B(GroupNoticeFragment fragment, View view) {
    }

    /** Save: sets the typed notice on the group. */
    public static void D(GroupNoticeFragment fragment, GroupInfo groupInfo, GroupNoticeViewModel viewModel, View view) {
        onGroupNoticeUpdated(fragment, viewModel.updateNotice(groupInfo, fragment.inputText()));
    }

    /** A successful change closes the screen. */
    public static void onGroupNoticeUpdated(GroupNoticeFragment fragment, Boolean success) {
        if (Boolean.TRUE.equals(success)) fragment.finishActivity();
    }
}
