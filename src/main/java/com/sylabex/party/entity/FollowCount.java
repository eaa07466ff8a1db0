/*
 * Follower total plus follower avatar strings; the count is kept apart from the list.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

import java.util.List;

public class FollowCount implements BaseBean {
    public List<String> follower_avatar;
    public int follower_num;
}
