package testsupport

import backend.BackendServer

/** The backend replacement for the tests: one server, started before the app's first call reads the setting. */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start(0).also {
            System.setProperty("ofo.base_url", it.baseUrl())
            System.setProperty("ofo.ntp_server", it.ntpServer())
        }
    }

    /** The users with a nickname other than [me]: the seed's, not one that another test signed in and left unnamed. */
    fun namedUsers(me: String? = null): List<String> = server.store.users.filter { it.key != me && it.value["nickname"] != null }.keys.toList()

    /** Runs [block] with the server's ads on: the app's ad rule [rule] and the settings' switch [asrSwitch]; off again after. */
    @Suppress("UNCHECKED_CAST")
    fun withServerAds(rule: String, asrSwitch: String, block: () -> Unit) {
        val settings = server.store.seedMap("settings")
        val asr = settings["asr"] as MutableMap<String, Any?>
        settings["enable_ad"] = true
        settings["ad_rule"] = mapOf(rule to true)
        asr[asrSwitch] = true
        try {
            block()
        } finally {
            settings["enable_ad"] = false
            settings.remove("ad_rule")
            asr[asrSwitch] = false
        }
    }

    /** Two accounts of the seed that can sign in to the IM (their token is their id, as sign-up hands it out). */
    fun imUsers(): List<String> = namedUsers().take(2).onEach {
        server.store.users.getValue(it)["rongcloud_token"] = it
    }
}
