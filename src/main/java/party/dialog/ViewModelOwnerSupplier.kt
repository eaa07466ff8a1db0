/*
 * Exposes the fragment held by a FragmentSupplierAlt as the ViewModelStoreOwner on each call.
 */
package party.dialog

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerSupplier(
    private val supplier: FragmentSupplierAlt,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = supplier.invoke()
}
