/*
 * Function0 that, when invoked, returns the held activity's defaultViewModelCreationExtras, read
 * at call time rather than at construction.
 */
package com.sylabex.ofo.business

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProviderA(val componentActivity: ComponentActivity) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return componentActivity.defaultViewModelCreationExtras
    }
}
