/*
 * Posts the received member list into the user detail model's listData.
 */
package party.viewmodel

class MemberListCallback(private val model: PartyUserDetailModel) : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        this.model.listData.postValue(list)
    }
}
