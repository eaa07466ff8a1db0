package party.viewmodel

class UserInfoForwarder(
    private val model: PartyLiveDataHolder
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        // Posts the value to the holder's listLiveData unchanged.
        model.listLiveData.k(value)
    }
}
