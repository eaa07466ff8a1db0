/*
 * Declares a single callback that is handed an InstallationContext.
 */
package app.install

interface InstallationCallback {
	fun onContextReady(context: InstallationContext)
}
