/*
 * Carries two token strings, kept in separate rtc and rtm fields.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

public class TokenBean implements BaseBean {

    public String rtc_token;

    public String rtm_token;
}
