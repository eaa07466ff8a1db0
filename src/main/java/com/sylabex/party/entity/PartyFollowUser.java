/*
 * Carries one follower entry: a user id, an identity string, the full user info and an invite time
 * value.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;

public class PartyFollowUser implements BaseBean {
    public String user_id;
    public String identity;
    public UserInfo user_info;
    public int invite_time;
}
