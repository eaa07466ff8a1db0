/*
 * Reads app_config preferences lazily; the enableFastStarter_v3 flag, false by default, picks
 * FastStarterAppLogic over DefaultAppLogic on first access.
 */
package app.startup2

import android.app.Application
import android.content.Context

class StartupConfig(application: Application) {
    val prefsLazy = lazy { application.getSharedPreferences("app_config", Context.MODE_PRIVATE) }
    val fastStarterLazy = lazy { if (prefsLazy.value.getBoolean("enableFastStarter_v3",false)) FastStarterAppLogic() else DefaultAppLogic() }
}
