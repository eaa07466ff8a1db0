/*
 * Carries only the diamond-rain countdown data, the same type that EvbeRo holds.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

public class PartyOtherInfo implements BaseBean {
    public DiamondRainNoticeRzt countdown_diamonds_rain_info;
}
