package app.config3

import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import hh.a_2
import hh.g_2
import hh.k_2

//配置管理
class RemoteConfigLoader {

    val remoteConfig = FirebaseApp.getInstance().get(k_2::class.java).b("firebase")

    init {
        // Minimum fetch interval of one hour
        val builder = g_2.a_2()
        builder.a(3600L)
        val settings = g_2(builder)
        val applySettings = a_2(remoteConfig, settings)
        // The settings are applied asynchronously on remoteConfig.c, so construction returns
        // before they take effect.
        Tasks.call(remoteConfig.c, applySettings)
    }
}
