package app.config2

import app.provider.ProviderHolder

/**
 * Receives a [ProviderHolder] so that the holder's configuration can be adjusted.
 */
internal interface ConfigCallback {

    fun configure(config: ProviderHolder)

    /**
     * Process-wide slots: listener starts null, and NO_OP ignores the holder wherever a non-null
     * callback is required.
     */
    object ConfigHolder {
        @JvmField
        var listener: ConfigCallback? = null

        @JvmField
        val NO_OP: ConfigCallback = object : ConfigCallback {
            override fun configure(config: ProviderHolder) {}
        }
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
