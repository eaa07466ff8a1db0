/*
 * Two lists of integer choices, one for countdowns and one for diamond amounts to send.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

import java.util.List;

public class DiamondRainConfig implements BaseBean {
    public List<Integer> countdown_options;
    public List<Integer> send_diamonds_options;
}
