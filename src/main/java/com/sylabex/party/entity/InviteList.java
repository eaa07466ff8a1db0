/*
 * Holds party invite data: two lists of PartyMember friends, two invite counters, and flags for
 * inviting everyone and for showing the list.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class InviteList implements BaseBean {

    public List<PartyMember> friends;

    public int invite_all_time;
    public int invite_follower_time;
    public boolean able_invite_all;
    public boolean is_show;
    public List<PartyMember> real_friends = new ArrayList<>();
}
