/*
 * Read-only holder for start and end time strings and a file id.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class ActivityCenterConfig(
    val end_time:String = "",
    val start_time:String = "",
    val fileid:String = ""
) : BaseBean
