/*
 * Posts any received value to the owner's removeResult, from any thread.
 */
package party.viewmodel

class UserDetailForwarder(val owner: PartyUserDetailModel) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        owner.removeResult.postValue(it)
    }
}
