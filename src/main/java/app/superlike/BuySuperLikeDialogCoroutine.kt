package app.superlike

import app.network.ApiService
import app.home.OfoApiService

/** Request run when the buy super like dialog is shown. */
val buySuperLikeDialogCoroutine: suspend () -> Any? = {
    ApiService.api.create(OfoApiService::class.java).getSuperLikeProducts()
}

/**
 * The same request as the object that the click handlers build and hand to launchInScope; the label
 * and continuation arguments of their call form are not used.
 */
class BuySuperLikeDialogCoroutine(label: Int, continuation: Any?) :
    suspend () -> com.sylabex.ofo.network.IResult<List<com.sylabex.party.entity.SuperLikeItemProduct>> {
    override suspend fun invoke() = SuperLikeShop.loadProducts()
}
