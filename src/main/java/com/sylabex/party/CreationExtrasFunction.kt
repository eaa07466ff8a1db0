/*
 * Function value that returns the activity's default view-model creation extras whenever it is
 * invoked.
 */
package com.sylabex.party

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasFunction(val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
