// Stand-in for RongCloud IMLib's GroupInfo (not served): a group's id, name and notice as the kit's group
// screens show and edit them.
package io.rong.imlib.model;

public class GroupInfo {
    private String groupId;
    private String groupName;
    private String portraitUri;
    private String notice;

    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getPortraitUri() { return portraitUri; }
    public void setPortraitUri(String portraitUri) { this.portraitUri = portraitUri; }
    public String getNotice() { return notice; }
    public void setNotice(String notice) { this.notice = notice; }
}
