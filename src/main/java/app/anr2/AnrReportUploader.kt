/*
 * Gathers saved ANR report files, keeps the valid ones and sorts them newest first with
 * AnrReportComparator. At most five are sent under "anr_reports", while ReportsCallback receives
 * the whole sorted list. Nothing is sent when ConfigManager reports a restriction or CrashGuard
 * reports the class as crashing, and any throwable goes to CrashGuard.
 */
package app.anr2

import anrreport.AnrFileFilter
import anrreport.AnrStorage
import com.facebook.internal.instrument.InstrumentData as AnrReport
import anrreport.ReportsCallback
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import org.json.JSONArray
import sdk.ConfigManager
import java.util.concurrent.atomic.AtomicBoolean

class AnrReportUploader {
    companion object {
        @JvmField
        val sending = AtomicBoolean(false)

        /**
         * Collects no more than five ANR reports, newest first, and sends them to the server.
         */
        @JvmStatic
        fun sendReports() {
            if (CrashGuard.isObjectCrashing(AnrReportUploader::class.java)) {
                return
            }
            try {
                if (ConfigManager.isRestricted()) return
                // A missing directory or a failed listing gives an empty array, and in that case
                // an empty JSON array is still sent.
                val reportFiles = AnrStorage.reportDir()?.listFiles(AnrFileFilter(0)) ?: arrayOf()
                val reports = reportFiles.map { AnrReport.Builder.load(it) }
                val validReports = reports.filter { it.isValid() }
                val sortedValidReports = validReports.sortedWith(AnrReportComparator())
                val validReportsToSend = JSONArray()
                // Caps the batch: eight valid reports send indices 0 to 4, and three send all
                // three.
                for (i in 0 until sortedValidReports.size.coerceAtMost(5)) {
                    val report = sortedValidReports[i]
                    validReportsToSend.put(report)
                }

                val callback = ReportsCallback(sortedValidReports, 1)
                AnrStorage.sendReports("anr_reports", validReportsToSend, callback)
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(e, AnrReportUploader::class.java)
            }
        }
    }
}
