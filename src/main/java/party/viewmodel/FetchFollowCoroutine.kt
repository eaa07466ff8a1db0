package party.viewmodel

import com.sylabex.ofo.network.IResult

/**
 * The group chat id with the user [uid], as the block that PartyUserModel.launch runs. The room and
 * the source name where the request comes from; the request itself takes only the user.
 */
class FetchFollowCoroutine(
    private val model: PartyUserModel,
    val uid: String?,
    val partyId: String,
    val source: String,
) : suspend () -> IResult<String> {
    override suspend fun invoke(): IResult<String> = model.service.getGroupId(uid)
}
