/*
 * A single lifecycle Observer, declared with a raw type, routes changed values by its int type.
 * Type 0 passes a List and a HeadComponent target to updateHeadComponent. Type 1 passes a List to
 * the member-list fragment. Any other value passes a GroupMemberInfo to the nickname fragment.
 */
package io.rong.imkit.usermanage.group.add;

import androidx.lifecycle.Observer;

import io.rong.imkit.usermanage.component.HeadComponent;
import io.rong.imkit.usermanage.group.memberlist.GroupMemberListFragment;
import io.rong.imkit.usermanage.group.nickname.GroupNicknameFragment;
import io.rong.imlib.model.GroupMemberInfo;

import java.util.List;

public final class GroupMembersObserver implements Observer {

    public final Object target;

    public final int type;

    public GroupMembersObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        int currentType = this.type;
        Object currentTarget = this.target;
        // Both the target's class and the observed value's class depend on type, so a mismatched
        // pairing throws ClassCastException when a value arrives.
        switch (currentType) {
            case 0:
                AddGroupMembersFragment.updateHeadComponent(
                        (HeadComponent) currentTarget, (List) obj);
                break;
            case 1:
                GroupMemberListFragment.onGroupMembersChanged(
                        (GroupMemberListFragment) currentTarget, (List) obj);
                break;
            default:
                GroupNicknameFragment.onGroupMemberInfoChanged(
                        (GroupNicknameFragment) currentTarget, (GroupMemberInfo) obj);
                break;
        }
    }
}
