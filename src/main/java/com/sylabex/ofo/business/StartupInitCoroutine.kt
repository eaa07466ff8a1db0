/*
 * Runs five startup calls in a fixed order inside one suspend function: ConfigModel.fetchConfig
 * first, then the two StrategyConfigHolder loads, then SecondaryNameCache and StarterGiftHelper.
 */
package com.sylabex.ofo.business

import app.config3.ConfigModel
import app.config3.SecondaryNameCache
import app.config3.StrategyConfigHolder
import starter.StarterGiftHelper

class StartupInitCoroutine {
    public final suspend fun run() {
        ConfigModel.fetchConfig()
        StrategyConfigHolder.loadStrategies()
        StrategyConfigHolder.loadVariableConfigs()
        SecondaryNameCache.loadSecondaryNames("")
        StarterGiftHelper.syncPackStatus()
    }
}
