/*
 * Holds a single max_days count for friend requests, defaulting to zero.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class FriendRequest: BaseBean {
    var max_days = 0
}
