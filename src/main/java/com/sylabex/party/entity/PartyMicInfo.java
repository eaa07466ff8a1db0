/*
 * Holds one seat's fields as received, plus a nested TimeInfo with two timestamps and a choice
 * value, which is passed on unchanged.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;

/**
 * Raw seat data. EvbeRo.toMicStatusMap turns it into MicStatus.
 */
public class PartyMicInfo implements BaseBean {

    public UserInfo user_info;

    public boolean locked;

    public long up_time;

    /**
     * An integer, not a boolean: toMicStatusMap treats only 1 as muted.
     */
    public int mute;

    /**
     * Copied into MicStatus as it is, where isAdminMute treats only 1 as muted.
     */
    public int admin_mute;

    public boolean show_score;

    public long calculator_score;

    public String hat_file_id;

    public String couple_uid;
    public TimeInfo time_info;

    public static class TimeInfo implements BaseBean {
        public long start_ts;
        public long now;
        
        public int choice;
    }
}
