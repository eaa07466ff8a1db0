/*
 * A single OnDataChangeListener serves three fragments and picks the target by its int type. Type
 * 0 routes Boolean results to the add-members fragment, type 1 to the group-name fragment, and any
 * other value to the group-notice fragment. The fragment given to the constructor must match its
 * type, or the cast in onDataChange throws.
 */
package io.rong.imkit.usermanage.group.add;

import listener.ViewActionHandler;

import io.rong.imkit.base.BaseViewModelFragment;
import io.rong.imkit.usermanage.group.name.GroupNameFragment;
import io.rong.imkit.usermanage.group.notice.GroupNoticeFragment;
import io.rong.imkit.usermanage.interfaces.OnDataChangeListener;
import io.rong.imlib.IRongCoreEnum;

public final class GroupDataChangeDispatcher implements OnDataChangeListener {
    public final BaseViewModelFragment fragment;

    public final int type;

    public GroupDataChangeDispatcher(BaseViewModelFragment instance, int type) {
        this.type = type;
        this.fragment = instance;
    }

    @Override
    public final void onDataChange(Object data) {
        int currentType = this.type;
        BaseViewModelFragment instance = this.fragment;
        // The default branch catches 2 as well as any other int, such as -1, so an unexpected type
        // is treated as the group-notice case.
        switch (currentType) {
            case 0:
                AddGroupMembersFragment.onAddMembersResult(
                        (AddGroupMembersFragment) instance, (Boolean) data);
                break;
            case 1:
                GroupNameFragment.onGroupNameUpdated((GroupNameFragment) instance, (Boolean) data);
                break;
            default:
                GroupNoticeFragment.onGroupNoticeUpdated((GroupNoticeFragment) instance, (Boolean) data);
                break;
        }
    }

    @Override
    public final void onDataError(IRongCoreEnum.CoreErrorCode coreErrorCode, String str) {
        int currentType = this.type;
        ViewActionHandler.handleDataError(this, coreErrorCode, str);
    }
}
