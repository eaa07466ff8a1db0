/*
 * Carries one mutable count, free_accost_times, which starts at 5.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class AccostBean : BaseBean {
    var free_accost_times: Int = 5      //免费打招呼次数
}
