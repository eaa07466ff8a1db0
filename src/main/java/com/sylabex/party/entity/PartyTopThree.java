/*
 * Holds the room's top rank entries, a map from integer keys to file strings, and a tip message.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.party.entity.rankresponse.RankInfo;

import java.util.List;
import java.util.Map;

public class PartyTopThree implements BaseBean {
    public Map<Integer, String> top_three_file;
    public List<RankInfo> top_three;//房间前三
    public String tip_msg;
}
