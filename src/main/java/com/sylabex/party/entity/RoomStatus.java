/*
 * Maps integer keys to long join times in a HashMap that starts empty.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

import java.util.HashMap;
import java.util.Map;

public class RoomStatus implements BaseBean {
    public Map<Integer, Long> memberJoinTimes = new HashMap<>();

    /**
     * Recreates the map when the field has been set to null, so callers always get a non-null map.
     * The new map is stored, so entries put into it are kept.
     */
    public Map<Integer, Long> getMemberJoinTimes() {
        if (memberJoinTimes == null) {
            memberJoinTimes = new HashMap<>();
        }
        return memberJoinTimes;
    }
}
