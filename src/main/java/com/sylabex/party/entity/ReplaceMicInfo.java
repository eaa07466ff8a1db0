/*
 * Pairs a seat index with the user info for that seat.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;

public class ReplaceMicInfo implements BaseBean {
    public int index;
    public UserInfo userInfo;
}
