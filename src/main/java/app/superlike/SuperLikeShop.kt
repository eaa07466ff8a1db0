package app.superlike

import android.content.Context
import app.network.launchInScope
import kotlinx.coroutines.GlobalScope
import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.SuperLikeItemProduct

/** Where the home tab gets super like products and opens the buy dialog when no uses are left. */
object SuperLikeShop {
    /** The product list; a reply without data reaches no success handler (see RequestCoroutine). */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadProducts() = buySuperLikeDialogCoroutine() as IResult<List<SuperLikeItemProduct>>

    fun showBuyDialog(context: Context, avatar: String?, products: List<SuperLikeItemProduct>) =
        ProductsLoadedHandler(context, avatar).invoke(products)

    /** Fetches the products, then opens the buy dialog with them; a failure shows its message. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun show(context: Context, avatar: String?) =
        GlobalScope.launchInScope({ loadProducts() }, ProductsLoadedHandler(context, avatar), ShowErrorToast)
}
