/*
 * Describes one seat's state for display: who sits there, whether the seat is enabled, mute,
 * speaking and music state, and score and badge data copied from PartyMicInfo. A null userInfo
 * means the seat is empty. empty, getUserId and isAdminMute derive simple answers from the fields,
 * and isEmptyEquals compares two empty seats.
 */
package com.sylabex.party.entity;

import androidx.annotation.NonNull;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;

public class MicStatus implements BaseBean {
    public UserInfo userInfo;
    public boolean isEnable = true;
    public long joinTime;
    public boolean isMute = false;
    public boolean isRemoteMute = false;
    public boolean isSpeaking;
    public int uid;
    public boolean withMusic = false;
    public String hat_file_id;
    public int admin_mute;
    public String couple_uid;
    public boolean show_score;
    public PartyMicInfo.TimeInfo time_info;
    public long calculator_score;

    public boolean empty() {
        return userInfo == null;
    }

    public boolean notEmpty() {
        return !empty();
    }

    /** The seated user, under the name the couple-seat badge reads (sps). */
    public UserInfo getSps() {
        return userInfo;
    }

    public String getUserId() {
        // Returns an empty string for an empty seat and the virtual uid otherwise, so callers need
        // not check userInfo for null.
        return userInfo == null ? "" : userInfo.getVirtual_uid();
    }

    @Override
    public String toString() {
        // Prints the user as nickname[virtual uid] and only the eight state fields that follow it;
        // score, badge, couple and admin data are left out.
        return "MicStatus{" +
                "userInfo=" + (userInfo != null ? (userInfo.getNickname() + "[" + userInfo.getVirtual_uid() + "]") : "null") +
                ", isEnable=" + isEnable +
                ", joinTime=" + joinTime +
                ", isMute=" + isMute +
                ", isRemoteMute=" + isRemoteMute +
                ", isSpeaking=" + isSpeaking +
                ", uid=" + uid +
                ", withMusic=" + withMusic +
                '}';
    }

    /**
     * True only if both seats are empty and isEnable, joinTime, isMute, isRemoteMute, isSpeaking,
     * uid and withMusic all match. hat_file_id, admin_mute, couple_uid, show_score, time_info and
     * calculator_score are ignored. An occupied seat gives false, even when compared with itself.
     */
    public boolean isEmptyEquals(@NonNull MicStatus micStatus) {
        return micStatus.userInfo == null && this.userInfo == null
                && isEnable == micStatus.isEnable
                && joinTime == micStatus.joinTime
                && isMute == micStatus.isMute
                && isRemoteMute == micStatus.isRemoteMute
                && isSpeaking == micStatus.isSpeaking
                && uid == micStatus.uid
                && withMusic == micStatus.withMusic;
    }

    public boolean isAdminMute() {
        // Only 1 means admin-muted; 0 or any other value gives false.
        return admin_mute == 1;
    }
}
