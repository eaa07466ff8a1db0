/*
 * Carries a channel_name and rtc_token pair, both empty strings by default.
 */
package com.sylabex.ofo.business.chat.entity

import com.sylabex.core.platform.BaseBean

data class VoiceCallTokenResult(
    var channel_name: String = "",
    var rtc_token: String = ""
) : BaseBean
