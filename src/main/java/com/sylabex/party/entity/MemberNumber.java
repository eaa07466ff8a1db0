/*
 * Holds two string lists, nbroadcasters and naudience, both starting empty rather than null.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class MemberNumber implements BaseBean {

    public List<String> nbroadcasters = new ArrayList<>();

    public List<String> naudience = new ArrayList<>();
}
