// Stand-in for RongCloud IMLib's GroupMemberInfo (not served): one member of a group, with the nickname the
// member uses in it.
package io.rong.imlib.model;

public class GroupMemberInfo {
    private String userId;
    private String name;
    private String nickname;
    private String portraitUri;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getPortraitUri() { return portraitUri; }
    public void setPortraitUri(String portraitUri) { this.portraitUri = portraitUri; }
}
