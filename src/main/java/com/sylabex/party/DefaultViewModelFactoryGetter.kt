/*
 * Function object returning the activity's default ViewModel factory, read afresh on each call,
 * for lazy ViewModel lookup.
 */
package com.sylabex.party

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
