package com.sylabex.party

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's store, which scopes the view model to the activity.
 */
class ViewModelStoreGetter(val activity: ComponentActivity) : () -> ViewModelStore {

    /**
     * This needs an attached activity, so the call must not happen before onCreate.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
