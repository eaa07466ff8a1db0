package app.party.fragment

import com.sylabex.bill.PaymentManager

// Shows loading and lowers the diamond balance by the "diamonds" amount in params.
class DeductDiamondsLambda(
    private val model: RedPacketModel,
    private val params: HashMap<String, String>
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        model.loading.setValue(true)
        try {
            // A missing or non-numeric amount throws here and is only logged, leaving the balance
            // unchanged.
            val diamonds = params["diamonds"].toString().toInt()
            PaymentManager.updateDiamonds(PaymentManager.accountInfo.diamonds - diamonds)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
