package app.services

import app.install.InstallationCallback
import java.util.ServiceLoader

class ServiceRegistry {
    // every installed InstallationCallback, keyed by its implementation class
    val services = lazy {
        // Built once on first access; if two callbacks share a class, the later one wins.
        ServiceLoader.load(InstallationCallback::class.java).associateBy { it::class.java }.toMap()
    }
}
