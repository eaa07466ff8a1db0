/*
 * Holds a min_size threshold and an enable_intercept flag that is off by default.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class ImageSizeControl : BaseBean {
    var min_size = 0;
    var enable_intercept = false
}
