/*
 * Holds the visible and default chosen age ranges, which are both 13 to 40 by default.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class PreferAge : BaseBean {
    var visible_age_low = 13
    var visible_age_high = 40
    var default_choice_age_low = 13
    var default_choice_age_high = 40
}
