package app.party.chat

import com.sylabex.OfoApp

/** The string resource id formatted with args, read through the application context. */
fun getString(id: Int, vararg args: Any?): String = OfoApp.getAppContext().getString(id, *args)
