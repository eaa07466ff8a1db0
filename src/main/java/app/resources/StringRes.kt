package app.resources

import com.sylabex.OfoApp

/** The text of this string resource id in the app's current language. */
val Int.stringRes: String
    get() = OfoApp.getAppContext().getString(this)
