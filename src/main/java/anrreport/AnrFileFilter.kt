package anrreport

import com.facebook.internal.instrument.InstrumentUtility
import java.io.File
import java.io.FilenameFilter

/**
 * Picks one kind of report file in the instrumentation report directory by its name's prefix:
 * kind 0 the ANR reports, kind 1 the crash reports.
 */
class AnrFileFilter(private val kind: Int) : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {
        val prefix = if (kind == 0) InstrumentUtility.ANR_REPORT_PREFIX else InstrumentUtility.CRASH_REPORT_PREFIX
        return name.startsWith(prefix) && name.endsWith(".json")
    }
}
