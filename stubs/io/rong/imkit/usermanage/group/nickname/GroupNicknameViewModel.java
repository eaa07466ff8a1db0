// Stand-in for RongCloud IMKit's GroupNicknameViewModel (not served): the model of the group nickname screen: writes the nickname to the kit's group nickname cache.
package io.rong.imkit.usermanage.group.nickname;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.model.UserInfo;

public class GroupNicknameViewModel extends AndroidViewModel {
    public GroupNicknameViewModel(Application application) {
        super(application);
    }

    public boolean updateNickname(String groupId, String nickname) {
        UserInfo me = RongUserInfoManager.getInstance().getCurrentUserInfo();
        if (me == null || groupId == null) return false;
        RongUserInfoManager.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(groupId, me.getUserId(), nickname));
        return true;
    }
}
