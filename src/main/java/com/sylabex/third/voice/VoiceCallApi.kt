package com.sylabex.third.voice

import a40.b_2
import c40.f_2
import c40.t_2

import com.sylabex.ofo.business.chat.entity.VoiceCallTokenResult
import com.sylabex.ofo.network.IResult

/**
 * Fetches the RTC token for a call with otherUserId; source is "im" or "virtual_im".
 */
interface VoiceCallApi {
    @f_2("api/sns/v1/ofo/party/voice_call_token")
    fun getVoiceCallToken(@t_2("other_user_id") otherUserId: String, @t_2("source") source: String): b_2<IResult<VoiceCallTokenResult>>
}
