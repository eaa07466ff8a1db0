/*
 * Groups one gift send: the gift, its recipients and the send results. The full constructor
 * replaces the default empty lists with the caller's lists, so they are null if the caller passes
 * null.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class GiftSendInfo implements BaseBean {

    public List<UserInfo> toInfo = new ArrayList<>();
    public List<SendGiftResult> results = new ArrayList<>();
    public Gift gift;

    public GiftSendInfo(List<UserInfo> toInfo, List<SendGiftResult> results, Gift gift) {
        this.toInfo = toInfo;
        this.results = results;
        this.gift = gift;
    }

    public GiftSendInfo() {
    }
}
