/*
 * Holds batch-send settings; every field defaults to zero or false.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class BatchSetting : BaseBean {
    var consume_diamonds = 0
    var is_batch_send = false
    var request_times =0
    var slide_times = 0
}
