package app.superlike

import app.network.ApiService
import app.home.OfoApiService

/** Request run when the buy super like dialog is shown. */
val buySuperLikeDialogCoroutine: suspend () -> Any? = {
    ApiService.api.create(OfoApiService::class.java).getSuperLikeProducts()
}
