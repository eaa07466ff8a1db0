package party.chat2

import com.sylabex.ofo.network.IResult
import party.PartyApi
import retrofit2.Call

/** getUserInfoCall typed as the ApiResponseCallback answers read it. */
@Suppress("UNCHECKED_CAST")
fun PartyApi.fetchUserInfo(userId: String, partyId: String?, source: String): Call<IResult<Any>> =
    getUserInfoCall(userId, partyId, source) as Call<IResult<Any>>

/** getUsersInfoCall typed as the ApiResponseCallback answers read it. */
@Suppress("UNCHECKED_CAST")
fun PartyApi.fetchPartyUserInfos(params: Map<String, Any>): Call<IResult<Any>> =
    getUsersInfoCall(HashMap(params)) as Call<IResult<Any>>
