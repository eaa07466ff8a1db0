package app.config3

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

//配置管理
class RemoteConfigLoader {

    val remoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        // Minimum fetch interval of one hour
        val builder = FirebaseRemoteConfigSettings.Builder()
        builder.setMinimumFetchIntervalInSeconds(3600L)
        val settings = builder.build()
        // The settings are applied asynchronously, so construction returns before they take
        // effect.
        remoteConfig.setConfigSettingsAsync(settings)
    }
}
