// Stand-in for RongCloud IMKit's GroupNameViewModel (not served): the model of the group rename screen.
package io.rong.imkit.usermanage.group.name;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.GroupInfo;

public class GroupNameViewModel extends AndroidViewModel {
    public GroupNameViewModel(Application application) {
        super(application);
    }

    /** False for an empty name or no group. */
    public boolean updateGroupName(GroupInfo info, String name) {
        if (info == null || info.getGroupId() == null || name == null || name.isEmpty()) return false;
        info.setGroupName(name);
        Group old = RongUserInfoManager.getInstance().getGroupInfo(info.getGroupId());
        RongUserInfoManager.getInstance().refreshGroupInfoCache(new Group(info.getGroupId(), name,
                old == null ? null : old.getPortraitUri()));
        return true;
    }
}
