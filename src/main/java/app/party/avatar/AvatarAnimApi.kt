/*
 * Retrofit calls for party avatar expressions: one fetches the expression list, the other posts a
 * purchase body as a string map.
 */
package app.party.avatar

import com.sylabex.ofo.network.IResult
import com.sylabex.party.dialog.animation.AvatarAnim

interface AvatarAnimApi {

    @retrofit2.http.GET("api/sns/v1/ofo/party/avatar_expressions")
    suspend fun getAvatarExpressions(): IResult<List<AvatarAnim>>

    @retrofit2.http.POST("api/sns/v1/ofo/virtual_account/buy_mic_emoji")
    suspend fun buyMicEmoji(@retrofit2.http.Body data: Map<String, String>): IResult<Any?>
}
