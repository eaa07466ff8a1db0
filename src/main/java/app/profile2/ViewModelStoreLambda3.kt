package app.profile2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda3(val owner: Lazy<ViewModelStoreOwner>): () -> ViewModelStore{
    /**
     * The first call resolves the lazy owner. Later calls reuse it.
     */
    override fun invoke()= owner.value.viewModelStore
}
