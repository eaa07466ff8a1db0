/*
 * Contract shared by the startup variants: a start-time stamp and an application-creation hook.
 */
package app.startup2

import android.app.Application

interface AppLogic {
    fun recordStartTime()
    fun onAppCreate(application: Application?)
}
