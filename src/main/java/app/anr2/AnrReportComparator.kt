/*
 * Orders ANR reports newest first by timestamp for the uploader's sort. Crash state is checked and
 * errors are reported against AnrReportUploader, and in either case the two reports compare as
 * equal.
 */
package app.anr2

import com.facebook.internal.instrument.InstrumentData as AnrReport
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import java.util.Comparator

class AnrReportComparator : Comparator<AnrReport> {
    override fun compare(report1: AnrReport, report2: AnrReport): Int {
        // crash shielding is tracked on the uploader that sorts with this comparator
        if (CrashGuard.isObjectCrashing(AnrReportUploader::class.java)) {
            return 0
        }
        try {
            val timestamp = report1.timestamp ?: return -1
            val anotherTimestamp = report2.timestamp

            // Comparing the second timestamp to the first gives descending order: 200 against 100
            // yields a negative result, so the 200 report sorts first. A null second timestamp
            // puts report1 first.
            return if (anotherTimestamp == null) 1 else anotherTimestamp.compareTo(timestamp)
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, AnrReportUploader::class.java)
            return 0
        }
    }
}
