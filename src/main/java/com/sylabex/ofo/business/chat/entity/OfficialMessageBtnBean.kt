/*
 * Pairs a jump URL with button text, which alone may be null.
 */
package com.sylabex.ofo.business.chat.entity

import com.sylabex.core.platform.BaseBean

class OfficialMessageBtnBean(var jump_url: String = "", var btn_text: String? = null) :
    BaseBean
