/*
 * One page of followers; has_next tells whether another page exists.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

import java.util.List;

public class FollowList implements BaseBean {
    public List<PartyFollowUser> followers;
    public boolean has_next;
}
