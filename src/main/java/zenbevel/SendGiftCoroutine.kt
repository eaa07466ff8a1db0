package zenbevel

class SendGiftCoroutine(private val model: ZenbeVelModel, private val params: Map<String, Any>) {
    suspend fun send(): Any? {
        // Params are forwarded as given; no room or gift fields are added here.
        return model.api.sendGift(params)
    }
}
