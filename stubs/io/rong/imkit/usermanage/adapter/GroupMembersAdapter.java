// Stand-in for RongCloud IMKit's GroupMembersAdapter (not served): the rows of a group's members; a tap on a member goes to its listener.
package io.rong.imkit.usermanage.adapter;

import android.view.View;
import io.rong.imlib.model.GroupMemberInfo;

public class GroupMembersAdapter {
    public interface OnMemberClickListener {
        void onMemberClick(GroupMemberInfo member);
    }

    private OnMemberClickListener listener;

    public void setOnMemberClickListener(OnMemberClickListener listener) {
        this.listener = listener;
    }

    /** A member row tapped. */
    public static void j(GroupMembersAdapter adapter, GroupMemberInfo member, View view) {
        if (adapter.listener != null) adapter.listener.onMemberClick(member);
    }

    /** The "add member" cell; the screen's own handler acts on it. */
    public static void i(GroupMembersAdapter adapter, View view) {
    }

    /** The "remove member" cell; the screen's own handler acts on it. */
    public static void h(GroupMembersAdapter adapter, View view) {
    }
}
