package app.profile2

import androidx.lifecycle.ViewModelStoreOwner

class OwnerLambda3(val fragmentOwner: FragmentOwnerLambda3): () -> ViewModelStoreOwner{
    /**
     * An androidx Fragment implements ViewModelStoreOwner, so this cast succeeds.
     */
    override fun invoke() = fragmentOwner.invoke() as ViewModelStoreOwner
}
