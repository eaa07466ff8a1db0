package app.profile2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda3(val owner: Lazy<ViewModelStoreOwner>): () -> CreationExtras{
    override fun invoke(): CreationExtras {
        val value = owner.value
        // Owners without default-factory support get CreationExtras.Empty, never null.
        return (value as? HasDefaultViewModelProviderFactory)?.let { owner ->
            owner.defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
