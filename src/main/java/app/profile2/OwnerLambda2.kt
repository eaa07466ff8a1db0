package app.profile2

import androidx.lifecycle.ViewModelStoreOwner

class OwnerLambda2(val fragmentOwner: FragmentOwnerLambda2): () -> ViewModelStoreOwner{
    /**
     * An androidx Fragment implements ViewModelStoreOwner, so this cast succeeds.
     */
    override fun invoke() = fragmentOwner.invoke() as ViewModelStoreOwner
}
