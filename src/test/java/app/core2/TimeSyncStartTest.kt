package app.core2

import appsteps.AppSteps.settleUntil
import com.tencent.mmkv.MMKV
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner

/** At start the app asks the time server for its clock and keeps the offset of its own clock from it. */
@RunWith(AppRunner::class)
class TimeSyncStartTest {
    @Test
    fun theStartSyncStoresTheServersClockOffset() {
        settleUntil { MMKV.defaultMMKV().containsKey("time_offset") }
        assertEquals(TimeUtils.timeOffset, MMKV.defaultMMKV().getLong("time_offset", 0L))
        // the app's clock under Robolectric is far from this machine's, which the server answers with
        assertEquals(Instant.now().toEpochMilli().toDouble(), TimeUtils.nowMillis().toDouble(), 5000.0)
    }
}
