/*
 * Supplies the fragment from the wrapped FragmentSupplier as a ViewModelStoreOwner.
 */
package party.dialog

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    private val supplier: FragmentSupplier,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = supplier.invoke()
}
