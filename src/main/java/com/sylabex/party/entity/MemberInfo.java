/*
 * Identifies a party member by id and can be built from a tab-separated Base64 string or from a
 * UserInfo. Equality and hashing use id only, so sets and list lookups treat two records with the
 * same id as one member.
 */
package com.sylabex.party.entity;

import android.util.Base64;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;

import java.util.Objects;

public class MemberInfo implements BaseBean {
    public int age;
    public int uid;
    public String id;
    public String avatar;
    public String gender;
    public String name;
    public long joinTime;
    public boolean isVip;
    public boolean isSpeaking;
    public boolean isMute;
    public int version;

    /**
     * Decodes URL-safe Base64 without line wraps, then splits on tabs: 0 id, 1 name, 2 avatar, 3
     * age, 4 gender, and an optional 5 version. For example, abc, Ann, pic, 20 and F give age 20
     * and leave version at 0. Invalid Base64 or fewer than five fields returns null, and a
     * non-numeric age becomes 0.
     */
    public static MemberInfo fromBase64(String base64) {
        try {
            String str = new String(Base64.decode(base64, Base64.URL_SAFE | Base64.NO_WRAP));
            String[] strArray = str.split("\t");
            MemberInfo info = new MemberInfo();
            try {
                info.age = Integer.parseInt(strArray[3]);
            } catch (Exception e) {
                info.age = 0;
            }
            info.id = strArray[0];
            info.avatar = strArray[2];
            info.gender = strArray[4];
            info.name = strArray[1];
            if (strArray.length > 5) {
                try {
                    info.version = Integer.parseInt(strArray[5]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return info;
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Copies only age, virtual uid as id, avatar, gender and nickname; uid, joinTime, version and
     * the flags keep their defaults.
     */
    public static MemberInfo fromUserInfo(UserInfo userInfo) {
        MemberInfo info = new MemberInfo();
        info.age = userInfo.getAge();
        info.id = userInfo.getVirtual_uid();
        info.avatar = userInfo.getAvatar();
        info.gender = userInfo.getGender();
        info.name = userInfo.getNickname();
        return info;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the same class, so subclass instances never compare equal here, unlike
        // Gift.equals.
        if (o == null || getClass() != o.getClass()) return false;
        MemberInfo that = (MemberInfo) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
