// Stand-in for RongCloud IMKit's UserProfileViewModel (not served): the model of the kit's user profile screen: the user as the kit's user cache knows them.
package io.rong.imkit.usermanage.friend.user.profile;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

public class UserProfileViewModel extends AndroidViewModel {
    public UserProfileViewModel(Application application) {
        super(application);
    }

    public UserInfo getUser(String userId) {
        return userId == null ? null : RongUserInfoManager.getInstance().getUserInfo(userId);
    }
}
