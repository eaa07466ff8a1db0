/*
 * Combines the bridge module contract with plugin lifecycle listening and adds no behavior of its
 * own.
 */
package jsbridge

import webplugin.PluginListener

abstract class AbstractBridgeModule : BridgeModule, PluginListener
