/*
 * One ranked entry in a gift-contributor list: diamonds contributed, rank, user id and the user's
 * profile.
 */
package com.sylabex.party.dialog.mine;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;

public class GiftContributor implements BaseBean {
    public int contribute_diamonds;
    public int rank;
    public String user_id;
    public UserInfo user_info;
}
