package app.startup2

import android.app.Application

class StartupConfig(application: Application) {
    val prefsLazy = lazy { application.getSharedPreferences("app_config", 0) }
    /**
     * The flag is read once, on first access; later preference changes do not switch the logic.
     */
    val fastStarterLazy = lazy { if (prefsLazy.value.getBoolean("enableFastStarter_v3",false)) FastStarterAppLogic() else DefaultAppLogic() }
}
