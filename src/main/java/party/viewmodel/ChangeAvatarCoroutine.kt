/*
 * Suspend lambda that sends the avatar-change parameter map to the owner's service and returns its
 * result.
 */
package party.viewmodel

class ChangeAvatarCoroutine(val owner: PartyHomeModel, val params: HashMap<String, Any>) : suspend () -> com.sylabex.ofo.network.IResult<Any> {
    /**
     * This secondary constructor takes an extra continuation argument and forwards only owner and
     * params.
     */
    constructor(owner: PartyHomeModel, params: HashMap<String, Any>, continuation: Any?) : this(owner, params)


    override suspend operator fun invoke() = owner.service.changeAvatar(params)
}
