// Stand-in for RongCloud IMKit's GroupProfileViewModel (not served): the model of the kit's group profile screen: the group as the kit's cache knows it.
package io.rong.imkit.usermanage.group.profile;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Group;

public class GroupProfileViewModel extends AndroidViewModel {
    public GroupProfileViewModel(Application application) {
        super(application);
    }

    public Group getGroup(String groupId) {
        return RongUserInfoManager.getInstance().getGroupInfo(groupId);
    }
}
