package app.util.reflect

import app.config3.StrategyConfigHolder

/**
 * A delayed retry of a StrategyConfigHolder load after a failure: kind 2 reloads the variable
 * configurations. Each run counts one retry.
 */
class RetryRunnable(private val kind: Int) : Runnable {
    override fun run() {
        StrategyConfigHolder.retryCount++
        when (kind) {
            2 -> StrategyConfigHolder.loadVariableConfigs()
        }
    }
}
