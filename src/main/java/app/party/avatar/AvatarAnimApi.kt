package app.party.avatar

import com.sylabex.ofo.network.IResult
import com.sylabex.party.dialog.animation.AvatarAnim

/**
 * Paths are relative to the ApiService base URL.
 */
interface AvatarAnimApi {

    @c40.f_2("api/sns/v1/ofo/party/avatar_expressions")
    suspend fun getAvatarExpressions(): IResult<List<AvatarAnim>>

    /**
     * The request body is a flat string map, and the result body is untyped.
     */
    @c40.o_2("api/sns/v1/ofo/virtual_account/buy_mic_emoji")
    suspend fun buyMicEmoji(@c40.a_2 data: Map<String, String>): IResult<Any?>
}
