package app.res

import com.sylabex.OfoApp

/** The string resource [id], read through the application context. */
fun getStringRes(id: Int): String = OfoApp.getAppContext().getString(id)

/** The string resource [id] formatted with [args], read through the application context. */
fun getStringRes(id: Int, vararg args: Any?): String = OfoApp.getAppContext().getString(id, *args)
