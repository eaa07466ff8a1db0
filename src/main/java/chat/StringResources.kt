package chat

import app.party.chat.SystemMessageSender

/** Formatted app strings, read as SystemMessageSender.getStringRes reads them (current activity, else the app). */
object StringResources {
    @JvmStatic
    fun getString(id: Int, vararg args: Any?): String = SystemMessageSender.getStringRes(id, *args)
}
