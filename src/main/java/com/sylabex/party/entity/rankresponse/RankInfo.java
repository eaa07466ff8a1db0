/*
 * Holds one ranking entry: diamonds, party name, user id and user. A smaller nested form keeps
 * only diamonds and user.
 */
package com.sylabex.party.entity.rankresponse;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;

public class RankInfo implements BaseBean {

    public static class MiniInfo implements BaseBean {

        public int diamonds;

        public UserInfo user_info;

    }

    public int diamonds;

    public String party_name;

    public String user_id;

    public UserInfo user_info;
}
