/*
 * One received gift together with how many of it were received.
 */
package com.sylabex.party.dialog.mine;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.party.entity.Gift;

public class GiftReceivedInfo implements BaseBean {
    public Gift gift_info;
    public int gift_num;
}
