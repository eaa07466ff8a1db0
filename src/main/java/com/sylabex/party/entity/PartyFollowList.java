/*
 * Holds followed rooms and an expand flag; res starts as an empty list on a new instance.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class PartyFollowList implements BaseBean {
    public List<EvbeRo> res = new ArrayList<>();
    public boolean is_show_expand;
}
