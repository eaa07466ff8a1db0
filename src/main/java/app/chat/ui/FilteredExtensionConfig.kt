/*
 * Takes the default plugin list for the chat input extension and removes every file and image
 * plugin from it.
 */
package app.chat.ui

import io.rong.imkit.conversation.extension.DefaultExtensionConfig
import io.rong.imkit.conversation.extension.component.plugin.FilePlugin
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin
import io.rong.imlib.model.Conversation

class FilteredExtensionConfig : DefaultExtensionConfig() {
    override fun getPluginModules(
        conversationType: Conversation.ConversationType?,
        targetId: String?
    ): MutableList<IPluginModule> {
        val modules = super.getPluginModules(conversationType, targetId)
        // Removing through the list iterator lets elements be dropped during the loop without a
        // concurrent-modification error, but the list returned by super must support removal.
        val iterator = modules.listIterator()
        while (iterator.hasNext()) {
            val module = iterator.next()
            // Every FilePlugin and ImagePlugin instance is removed, and all other modules stay in
            // their order.
            when (module) {
                is FilePlugin -> iterator.remove()
                is ImagePlugin -> iterator.remove()
            }
        }
        return modules
    }
}
