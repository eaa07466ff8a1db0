/*
 * Holds a button's label and jump URL; toString prints both fields.
 */
package com.sylabex.multiple.web

import com.sylabex.core.platform.BaseBean

data class ButtonStatus(
    var content: String? = null,
    var jump_url: String? = null
) : BaseBean {
    override fun toString(): String {
        return "ButtonStatus(content=$content, jump_url=$jump_url)"
    }
}
