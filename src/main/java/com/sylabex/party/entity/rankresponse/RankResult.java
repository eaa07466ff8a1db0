/*
 * Ranking response with the ranked entries, the caller's own rank and party level, diamond totals,
 * a show flag, and a top-three list built from the smaller nested entries.
 */
package com.sylabex.party.entity.rankresponse;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.party.entity.PartyLevelInfo;

import java.util.List;

public class RankResult implements BaseBean {

    public int day_diamonds;

    public boolean is_show;

    public int my_rank;

    public PartyLevelInfo my_party_level_info;

    public List<RankInfo> rank_info;

    public int total_diamonds_num;

    public int rank_score_sum;

    public List<RankInfo.MiniInfo> local_rank_top_3;

}
