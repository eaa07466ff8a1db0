package sydatix

import com.sylabex.ofo.network.IResult

/** Buys the match-time package that params names (package_index). */
class PurchaseMatchTimeLambda(private val model: PartyMatchViewModel, private val params: HashMap<String, Any>) :
    suspend () -> IResult<Any> {
    override suspend fun invoke(): IResult<Any> = model.service.purchaseMatchTimePackage(params)
}
