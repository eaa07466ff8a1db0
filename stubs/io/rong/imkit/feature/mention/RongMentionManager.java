// Stand-in for RongCloud IMKit's RongMentionManager (not served): holds the app's provider of a group's
// members, which the @-mention picker asks.
package io.rong.imkit.feature.mention;

import java.util.List;

import io.rong.imlib.model.UserInfo;

public class RongMentionManager {
    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }

    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private IGroupMembersProvider provider;

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        this.provider = provider;
    }

    /** Asks the app for the group's members; nothing comes back when no provider is set. */
    public void getGroupMembers(String groupId, IGroupMemberCallback callback) {
        if (provider != null) provider.getGroupMembers(groupId, callback);
    }
}
