/*
 * Wraps a single GiftLevelInfo in the level_info field.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

public class ReceiveLevelInfo implements BaseBean {
    public GiftLevelInfo level_info;
}
