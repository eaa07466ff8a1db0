/*
 * Callbacks a plugin fires to its listeners after attaching and before detaching.
 */
package webplugin

interface PluginListener {
    fun onPluginAttached(plugin: AbstractWebViewPlugin)
    fun onPluginDetached(plugin: AbstractWebViewPlugin)
}
