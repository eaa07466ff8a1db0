// Stand-in for RongCloud IMKit's GroupUserInfo (not served): the nickname a user has in one group.
package io.rong.imkit.userinfo.model;

/**
 * Holds a user's per-group nickname and extra text; the ids stay fixed after construction.
 */
public class GroupUserInfo {
    private final String groupId;
    private final String userId;
    private String nickname;
    private String extra;

    public GroupUserInfo(String groupId, String userId, String nickname) {
        this.groupId = groupId;
        this.userId = userId;
        this.nickname = nickname;
    }

    public GroupUserInfo(String groupId, String userId, String nickname, String extra) {
        this(groupId, userId, nickname);
        this.extra = extra;
    }

    public String getGroupId() { return groupId; }
    public String getUserId() { return userId; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
}
