/*
 * Function0 that returns the held activity's defaultViewModelProviderFactory on each call, so the
 * factory is looked up only when invoked.
 */
package com.sylabex.ofo.business

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProviderA(val componentActivity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return componentActivity.defaultViewModelProviderFactory
    }
}
