/*
 * Process-wide holder of one mutable ServiceRegistry reference, null until something assigns it.
 */
package app.install

import app.services.ServiceRegistry

object InstallationRegistry {

	var installationListener: ServiceRegistry? = null
}
