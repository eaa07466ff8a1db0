/*
 * Score-adjustment parameters attached to a CaseConfig; every field defaults to 1.0, including
 * both distance bounds.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

/**
 * Distance-related values, distance_point included, are Double while every other factor is Float.
 */
data class ExtraParam(
    var certify_status_point: Float = 1.0f, // 已审核账号用户分数加成
    var online_status_point: Float = 1.0f,// 活跃用户分数加成
    var same_goal_point: Float = 1.0f,    // 交友目标一致的分数加成
    var min_distance: Double = 1.0,    // 距离范围区间
    var max_distance: Double = 1.0,    // 距离范围区间
    var distance_point: Double = 1.0,
    var be_liked_point: Float = 1.0f,
    var s10_liked_rate: Float = 1.0f,
    var like_rate: Float = 1.0f
): BaseBean{
    /**
     * Spells out all nine properties in declaration order as name=value pairs, in the same shape
     * as the generated data-class toString.
     */
    override fun toString(): String {
        return "ExtraParam(certify_status_point=$certify_status_point, " +
                "online_status_point=$online_status_point, " +
                "same_goal_point=$same_goal_point, " +
                "min_distance=$min_distance, " +
                "max_distance=$max_distance, " +
                "distance_point=$distance_point, " +
                "be_liked_point=$be_liked_point, " +
                "s10_liked_rate=$s10_liked_rate, " +
                "like_rate=$like_rate)"
    }
}
