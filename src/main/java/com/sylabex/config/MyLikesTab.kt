/*
 * Holds a priority list typed as read-only but created as a mutable list.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class MyLikesTab : BaseBean {
    var priority: List<String> = mutableListOf()

}
