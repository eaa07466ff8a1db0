package app.config3

import com.tencent.mmkv.MMKV

object AppConfigStore {
    /**
     * Changing this ID points at a different store, so previously saved config would no longer be
     * found.
     */
    val store: MMKV = MMKV.mmkvWithID("mmkv_app_config_json_string")

    /** The last config body the server sent, or null before the first one. */
    fun getCachedConfig(): String? = store.getString("app_config", null)

    fun saveConfig(config: String) {
        store.putString("app_config", config)
    }
}
