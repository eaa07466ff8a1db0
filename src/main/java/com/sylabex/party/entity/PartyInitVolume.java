/*
 * Holds two starting volume integers as received, with no range checks.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

public class PartyInitVolume implements BaseBean {
    public int origin_volume;
    public int first_origin_volume;
}
