/*
 * Wraps a list of PartyMember entries, which stays null until it is assigned.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

import java.util.List;

public class MemberList implements BaseBean {
    public List<PartyMember> members;
}
