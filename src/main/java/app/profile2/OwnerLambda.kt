/*
 * Supplies the wrapped fragment cast to ViewModelStoreOwner; a failing cast throws.
 */
package app.profile2

import androidx.lifecycle.ViewModelStoreOwner

class OwnerLambda(val fragmentOwner: FragmentOwnerLambda): () -> ViewModelStoreOwner{
    override fun invoke() = fragmentOwner.invoke() as ViewModelStoreOwner
}
