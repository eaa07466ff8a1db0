/*
 * Id, nickname and diamond count of one user in a diamond rain.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

public class DiamondRainUser implements BaseBean {
    public int diamonds;
    public String nickname;
    public String user_id;
}
