/*
 * Carries a user's gift level: diamonds so far, diamonds needed for the next level, level number,
 * avatar and rule text.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;

public class GiftLevelInfo implements BaseBean {
    public UserInfo target_user_info;
    public long diamonds;
    public long next_up_diamonds;
    public int level;
    public String avatar;
    public String rule;
}
