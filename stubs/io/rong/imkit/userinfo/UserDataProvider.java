// Stand-in for RongCloud IMKit's UserDataProvider (not served): the providers through which the app tells
// the kit who a user or group is.
package io.rong.imkit.userinfo;

import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public interface UserDataProvider {
    interface UserInfoProvider {
        /** The user, or null when the app will hand it in later through refreshUserInfoCache. */
        UserInfo getUserInfo(String userId);
    }

    interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }
}
