/*
 * Declares the Retrofit endpoint that asks the server for a voice call token for another user and
 * a source tag.
 */
package com.sylabex.third.voice

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

import com.sylabex.ofo.business.chat.entity.VoiceCallTokenResult
import com.sylabex.ofo.network.IResult

interface VoiceCallApi {
    @GET("api/sns/v1/ofo/party/voice_call_token")
    fun getVoiceCallToken(@Query("other_user_id") otherUserId: String, @Query("source") source: String): Call<IResult<VoiceCallTokenResult>>
}
