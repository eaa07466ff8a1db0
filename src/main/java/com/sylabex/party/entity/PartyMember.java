/*
 * Describes a room member: user info, group id, identity and presence flags. isPlayMusic starts
 * false and is the only camel-case field.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;

public class PartyMember implements BaseBean {

    public UserInfo user_info;

    public String group_id;

    public String identity;

    public int invite_time;

    public boolean status;

    public boolean is_mic;

    public boolean online;

    public boolean isPlayMusic = false;
}
