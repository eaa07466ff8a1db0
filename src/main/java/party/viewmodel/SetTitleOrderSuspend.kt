package party.viewmodel

public class SetTitleOrderSuspend(private val model: PartyUserDetailModel, private val params: HashMap<String, Any>) {
    constructor(model: PartyUserDetailModel, params: HashMap<String, Any>, continuation: Any?) : this(model, params)

    /**
     * params are forwarded as given; nothing here checks the order they hold.
     */
    public suspend fun invoke(): Any? = model.service.setTitleOrder(params)
}
