/*
 * Plain data holder for ad reward configuration, including a per-level coin breakdown.
 */
package com.valdator.app.ad.bean;

import com.sylabex.core.platform.BaseBean;

public class AdConf implements BaseBean {
    public int coins;//广告领取数量
    public int times_left;//剩余观看次数
    public int times_limit;//总共可观看次数
    public AdLevelCoins level_coins;
}
