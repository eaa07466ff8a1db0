// Stand-in for RongCloud IMKit's UpdateNickNameViewModel (not served): the model of the nickname screen: changes the current user's name in the kit's user cache.
package io.rong.imkit.usermanage.friend.my.nikename;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

public class UpdateNickNameViewModel extends AndroidViewModel {
    public UpdateNickNameViewModel(Application application) {
        super(application);
    }

    /** False when the name is empty or no user is signed in. */
    public boolean updateNickName(String name) {
        UserInfo me = RongUserInfoManager.getInstance().getCurrentUserInfo();
        if (me == null || name == null || name.isEmpty()) return false;
        UserInfo updated = new UserInfo(me.getUserId(), name, me.getPortraitUri());
        updated.setAlias(me.getAlias());
        updated.setExtra(me.getExtra());
        RongUserInfoManager.getInstance().setCurrentUserInfo(updated);
        return true;
    }
}
