/*
 * Plain BaseBean of account figures: a diamond count and an int video member time behind getters
 * and setters, plus two public fields that start as true and 0 until assigned.
 */
package com.sylabex.bill;

import com.sylabex.core.platform.BaseBean;

public class AccountInfo implements BaseBean {
    private long diamonds;
    public boolean is_first_charge_diamonds = true;
    public long last_deposit_time = 0;
    private int video_member_time;

    public long getDiamonds() {
        return diamonds;
    }

    public int getVideo_member_time() {
        return video_member_time;
    }

    public void setDiamonds(long diamonds) {
        this.diamonds = diamonds;
    }

    public void setVideo_member_time(int video_member_time) {
        this.video_member_time = video_member_time;
    }
}
