/*
 * Initializes RongImManager with the application context.
 */
package app.startup2

import android.app.Application
import app.chat.ui.RongImManager

suspend fun utilInitCoroutine(application: Application) {
    RongImManager.init(application)
}
