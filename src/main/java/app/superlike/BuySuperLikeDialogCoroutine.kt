package app.superlike

import app.network.ApiService
import app.home.OfoApiService
import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.SuperLikeItemProduct

/** Request run when the buy super like dialog is shown. */
val buySuperLikeDialogCoroutine: suspend () -> Any? = {
    ApiService.api.create(OfoApiService::class.java).getSuperLikeProducts()
}

/**
 * The same request as a class, in the form the purchase flows construct (arity and continuation
 * are the coroutine's and unused): the super like products on sale, none given as an empty list.
 */
class BuySuperLikeDialogCoroutine(arity: Int, completion: Any?) : suspend () -> IResult<List<SuperLikeItemProduct>> {
    override suspend fun invoke(): IResult<List<SuperLikeItemProduct>> {
        val result = ApiService.api.create(OfoApiService::class.java).getSuperLikeProducts()
        return IResult(result.result, result.message, result.data ?: emptyList(), result.success)
    }
}
