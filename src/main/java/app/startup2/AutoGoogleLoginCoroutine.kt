/*
 * Prepares a Google sign-in credential for automatic login only when no session exists, the device
 * runs API level 34 or later, and the config flag (default true) allows it; exceptions are logged,
 * not rethrown.
 */
package app.startup2

import android.os.Build
import app.config3.ConfigCache
import app.util3.logMessage
import com.sylabex.OfoApp
import com.sylabex.ofo.business.login.GoogleSignInManager
import com.sylabex.ofo.business.login.LoginModel

suspend fun autoGoogleLoginCoroutine() {
    if (LoginModel.hasSession()
        || Build.VERSION.SDK_INT<Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        || !ConfigCache.getBoolean("login_auto_googleaccount_request", true)){
        return
    }
    try {
        GoogleSignInManager.prepareCredential(OfoApp.AppHelper.getAppContext())
    }catch (e:Exception){
        logMessage("ofoApp", e.message)
    }
}
