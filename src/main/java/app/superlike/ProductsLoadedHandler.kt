/*
 * Opens the super like purchase dialog once the products arrive. A new SuperLikeBuyV2Dialog gets
 * the avatar in its arguments under "avatar" and the list as a field, and
 * LiteEyeUtils.showDialogSafely shows it.
 */
package app.superlike

import android.content.Context
import app.ui.LiteEyeUtils
import common.bundle.BundleUtils
import com.sylabex.party.entity.SuperLikeItemProduct as SuperLikeProduct

class ProductsLoadedHandler(
    private val context: Context,
    private val avatar: String?
) : Function1<List<SuperLikeProduct>, Unit> {

    override fun invoke(products: List<SuperLikeProduct>) {
        val dialog = SuperLikeBuyV2Dialog()
        dialog.arguments = BundleUtils.toBundle(
            Pair("avatar", avatar)
        )
        dialog.products = products
        LiteEyeUtils.showDialogSafely(context, dialog)
    }
}
