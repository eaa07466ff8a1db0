/*
 * Carries a page of rooms with a has_next flag and an is_opened_party flag that starts false.
 * party_list has no default, so it may be null.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

import java.util.List;

public class PartyList implements BaseBean {

    public List<EvbeRo> party_list;

    public boolean is_opened_party = false;
    public boolean has_next;

}
