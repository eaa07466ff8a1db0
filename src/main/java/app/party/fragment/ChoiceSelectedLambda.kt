package app.party.fragment

import com.sylabex.party.redpacket.AmountProduct

// Publishes the choices of the picked amount product.
class ChoiceSelectedLambda(private val model: RedPacketModel) : (AmountProduct) -> Unit {
    override fun invoke(p1: AmountProduct) {
        // Observers of coinsChoices receive the picked product's whole choice list.
        model.coinsChoices.setValue(p1.choice)
    }
}
