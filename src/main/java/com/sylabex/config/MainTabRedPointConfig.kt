/*
 * Holds red-point timing as pull and click cooldowns stored as Doubles, plus a daily cap.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class MainTabRedPointConfig(
    var pull_cd: Double = 1.0,
    var click_cd: Double = 60.0,
    var max_per_day: Int = 15    // 每天最多提示次数
) : BaseBean
