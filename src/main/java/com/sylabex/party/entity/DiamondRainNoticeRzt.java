/*
 * Wraps a list of notices with total_count, a separate field that is not derived from the list.
 * Each notice has sender, party, diamonds sent, blessing and an expected send time held as a
 * double.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;

import java.util.List;

public class DiamondRainNoticeRzt implements BaseBean {
    public List<DiamondRainNotice> details;
    public int total_count;

    public static class DiamondRainNotice implements BaseBean {
        public String blessing;
        public double expected_send_ts;
        public String party_id;
        public UserInfo sender_info;
        public int sent_diamonds;
    }
}
