package app.web2

import app.core2.ThreadUtils
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner
import java.io.File

/** The web resources the server names are fetched and unpacked into the offline cache, where pages are served from. */
@RunWith(AppRunner::class)
class WebOfflineCacheTest {
    @Test
    fun thePrefetchedPageIsUnpackedIntoTheCache() {
        signInByPhone(newPhone())

        WebInitTask(ThreadUtils.Dispatcher).run()

        settleUntil { File(WebOfflineCache.getCacheDirPath(), "help/index.html").isFile }
    }
}
