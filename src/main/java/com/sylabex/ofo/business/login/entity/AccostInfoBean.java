package com.sylabex.ofo.business.login.entity;

import com.sylabex.core.platform.BaseBean;

/**
 * Accost state between the current user and another user (SnsApi.getAccostInfo). group_info is set
 * when the chat is a group (an AI group); otherwise other_user_info names the private chat's user.
 * Passed to OfoConversationActivity as the "accostBean" extra.
 */
public class AccostInfoBean implements BaseBean {
    public UserInfo other_user_info;
    public AiGroupIdBean group_info;
    public boolean is_friend;
    public boolean is_accost;
    public boolean other_accost;
    /** The accost counts left after this lookup, copied onto the current user. */
    public int remaining_accost_times;
    public int purchased_remaining_accost_times;

    public UserInfo getOther_user_info() {
        return other_user_info;
    }

    public AiGroupIdBean getGroup_info() {
        return group_info;
    }

    public boolean is_friend() {
        return is_friend;
    }

    public void set_friend(boolean isFriend) {
        this.is_friend = isFriend;
    }

    public boolean is_accost() {
        return is_accost;
    }

    public boolean getOther_accost() {
        return other_accost;
    }
}
