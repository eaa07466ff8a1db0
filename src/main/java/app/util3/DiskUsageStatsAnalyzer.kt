/*
 * Measures the phone's storage and this app's data and cache sizes on disk. The public instance
 * methods forward to companion functions that take the analyzer and read its context. Those
 * functions walk directories with directorySize and turn byte counts into text with formatBytes.
 * Each one logs and returns zeros, or a fallback, when something throws, so callers always get a
 * value. DiskUsageStats carries one snapshot of these figures plus a creation timestamp.
 */
package app.util3

import android.app.Application
import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.File
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.pow

/**
 * 磁盘使用情况统计分析
 */
class DiskUsageStatsAnalyzer (context: Application) {
    /**
     * Holds the Application that was passed in, typed as Context. The companion functions read
     * filesDir, cacheDir and the external directories through it.
     */
    val context: Context = context

    /** One snapshot of the phone's and the app's disk use (DiskUsageStatsCoroutine collects it). */
    suspend fun analyze(): DiskUsageStats = DiskUsageStatsCoroutine(this).invokeSuspend()

    /** Total phone storage in bytes (see the companion's totalPhoneStorage). */
    fun totalPhoneStorage(): Long = totalPhoneStorage(this)

    /** App data sizes in bytes: total, internal, external. */
    fun analyzeAppStorage(): Triple<Long, Long, Long> = analyzeAppStorage(this)

    /** App cache sizes in bytes: total, internal, external. */
    fun analyzeAppCache(): Triple<Long, Long, Long> = analyzeAppCache(this)

    /**
     * A value holder for one snapshot. Its hand-written equals, hashCode and toString cover all
     * eighteen properties, analysisTime included. Two snapshots of an unchanged disk taken a
     * millisecond apart are therefore not equal.
     */
    class DiskUsageStats(
        val phoneTotalDisk: Long,        // 手机总磁盘大小（字节）
        val phoneFreeDisk: Long,         // 手机可用磁盘大小（字节）
        val phoneUsedDisk: Long,         // 手机已使用磁盘大小（字节）
        val phoneUsagePercent: Double,   // 手机磁盘使用率百分比

        val appTotalDisk: Long,          // App占用总大小（字节）
        val appInternalDisk: Long,       // App程序安装包内部存储占用（字节）
        val appExternalDisk: Long,       // App程序安装包外部存储占用（字节）
        val appUsagePercent: Double,     // App磁盘占用百分比

        val appCacheDisk: Long,          // App占用Disk Cache总大小（字节）
        val appInternalCache: Long,      // App内部Cache大小（字节）
        val appExternalCache: Long,      // App外部Cache大小（字节）
        val cacheUsagePercent: Double,   // App占用Cache百分比

        // 格式化后的字符串字段
        val formattedPhoneTotalDisk: String,
        val formattedPhoneFreeDisk: String,
        val formattedPhoneUsedDisk: String,
        val formattedAppTotalDisk: String,
        val formattedAppCacheDisk: String,
        
        // 分析时间（毫秒）
        val analysisTime: Long = System.currentTimeMillis()
    ){
        /** The same snapshot, with the parameter names DiskUsageStatsCoroutine passes. */
        constructor(
            totalPhoneStorage: Long,
            availablePhoneStorage: Long,
            usedPhoneStorage: Long,
            phoneUsagePercent: Double,
            appTotalStorage: Long,
            appInternalStorage: Long,
            appExternalStorage: Long,
            appUsagePercent: Double,
            appCacheSize: Long,
            appCacheInternal: Long,
            appCacheExternal: Long,
            cacheUsagePercent: Double,
            totalPhoneStorageFormatted: String,
            availablePhoneStorageFormatted: String,
            usedPhoneStorageFormatted: String,
            appTotalStorageFormatted: String,
            appCacheSizeFormatted: String,
        ) : this(
            totalPhoneStorage, availablePhoneStorage, usedPhoneStorage, phoneUsagePercent,
            appTotalStorage, appInternalStorage, appExternalStorage, appUsagePercent,
            appCacheSize, appCacheInternal, appCacheExternal, cacheUsagePercent,
            totalPhoneStorageFormatted, availablePhoneStorageFormatted, usedPhoneStorageFormatted,
            appTotalStorageFormatted, appCacheSizeFormatted, System.currentTimeMillis(),
        )

        // The Double fields are compared with compareTo, not ==. So NaN matches NaN, and 0.0 does
        // not match -0.0, which agrees with Double.hashCode.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiskUsageStats) return false

            if (phoneTotalDisk != other.phoneTotalDisk) return false
            if (phoneFreeDisk != other.phoneFreeDisk) return false
            if (phoneUsedDisk != other.phoneUsedDisk) return false
            if (phoneUsagePercent.compareTo(other.phoneUsagePercent) != 0) return false
            if (appTotalDisk != other.appTotalDisk) return false
            if (appInternalDisk != other.appInternalDisk) return false
            if (appExternalDisk != other.appExternalDisk) return false
            if (appUsagePercent.compareTo(other.appUsagePercent) != 0) return false
            if (appCacheDisk != other.appCacheDisk) return false
            if (appInternalCache != other.appInternalCache) return false
            if (appExternalCache != other.appExternalCache) return false
            if (cacheUsagePercent.compareTo(other.cacheUsagePercent) != 0) return false
            if (formattedPhoneTotalDisk != other.formattedPhoneTotalDisk) return false
            if (formattedPhoneFreeDisk != other.formattedPhoneFreeDisk) return false
            if (formattedPhoneUsedDisk != other.formattedPhoneUsedDisk) return false
            if (formattedAppTotalDisk != other.formattedAppTotalDisk) return false
            if (formattedAppCacheDisk != other.formattedAppCacheDisk) return false
            return analysisTime == other.analysisTime
        }

        // Folds the same eighteen properties, in the same order as equals, with the usual
        // multiplier of 31. Snapshots that are equal therefore hash alike.
        override fun hashCode(): Int {
            var result = phoneTotalDisk.hashCode()
            result = 31 * result + phoneFreeDisk.hashCode()
            result = 31 * result + phoneUsedDisk.hashCode()
            result = 31 * result + phoneUsagePercent.hashCode()
            result = 31 * result + appTotalDisk.hashCode()
            result = 31 * result + appInternalDisk.hashCode()
            result = 31 * result + appExternalDisk.hashCode()
            result = 31 * result + appUsagePercent.hashCode()
            result = 31 * result + appCacheDisk.hashCode()
            result = 31 * result + appInternalCache.hashCode()
            result = 31 * result + appExternalCache.hashCode()
            result = 31 * result + cacheUsagePercent.hashCode()
            result = 31 * result + formattedPhoneTotalDisk.hashCode()
            result = 31 * result + formattedPhoneFreeDisk.hashCode()
            result = 31 * result + formattedPhoneUsedDisk.hashCode()
            result = 31 * result + formattedAppTotalDisk.hashCode()
            result = 31 * result + formattedAppCacheDisk.hashCode()
            result = 31 * result + analysisTime.hashCode()
            return result
        }

        override fun toString(): String {
            return "DiskUsageStats(phoneTotalDisk=$phoneTotalDisk, phoneFreeDisk=$phoneFreeDisk" +
                ", phoneUsedDisk=$phoneUsedDisk, phoneUsagePercent=$phoneUsagePercent" +
                ", appTotalDisk=$appTotalDisk, appInternalDisk=$appInternalDisk" +
                ", appExternalDisk=$appExternalDisk, appUsagePercent=$appUsagePercent" +
                ", appCacheDisk=$appCacheDisk, appInternalCache=$appInternalCache" +
                ", appExternalCache=$appExternalCache, cacheUsagePercent=$cacheUsagePercent" +
                ", formattedPhoneTotalDisk=$formattedPhoneTotalDisk" +
                ", formattedPhoneFreeDisk=$formattedPhoneFreeDisk" +
                ", formattedPhoneUsedDisk=$formattedPhoneUsedDisk" +
                ", formattedAppTotalDisk=$formattedAppTotalDisk" +
                ", formattedAppCacheDisk=$formattedAppCacheDisk" +
                ", analysisTime=$analysisTime)"
        }

    }

    /**
     * These functions take the analyzer explicitly, so the instance methods above only forward to
     * them. formatBytes and directorySize need no analyzer.
     */
    companion object {
        /**
         * 获取App占用磁盘大小（包括Cache部分）
         * 分别计算App安装包内部存储 + App安装包外部存储
         */
        fun analyzeAppStorage(analyzer: DiskUsageStatsAnalyzer): Triple<Long, Long, Long> {
            // Any exception yields (0, 0, 0), which callers cannot tell apart from an app that
            // uses no space.
            return try {
                val context: Context = analyzer.context
                // 获取App安装包内部存储占用
                val appInternalPath = context.filesDir.parent ?: context.filesDir.absolutePath
                val appInternalDisk = directorySize(File(appInternalPath))

                // 获取App安装包外部存储占用
                val appExternalDir = context.getExternalFilesDir(null)
                // getExternalFilesDir returns null when external storage is not available, and the
                // external share is then 0.
                val appExternalDisk = if (appExternalDir != null) {
                    // The walk goes one level up from the external files directory, to the app's
                    // own external folder, so the external cache is counted as well.
                    val potentialExternalPath = appExternalDir.parentFile
                    if (potentialExternalPath != null && potentialExternalPath.exists()) {
                        directorySize(potentialExternalPath)
                    } else 0L
                } else 0L

                // 直接相加，Cache已经包含在这两个部分中，不需要重复计算
                val appTotalDisk = appInternalDisk + appExternalDisk

                // The order is total, internal, external. For example, 300 MB internal and 50 MB
                // external give (350 MB, 300 MB, 50 MB) in bytes.
                Triple(appTotalDisk, appInternalDisk, appExternalDisk)
            } catch (e: Exception) {
                Log.e("DiskUsageStatsAnalyzer", "计算App占用磁盘失败", e)
                Triple(0L, 0L, 0L)
            }
        }

        /**
         * 获取手机总磁盘大小
         */
        fun totalPhoneStorage(analyzer: DiskUsageStatsAnalyzer): Long {
            return try {
                // 获取数据分区大小
                val dataDirSize = Environment.getDataDirectory().totalSpace
                // 获取根分区大小
                val rootDirSize = Environment.getRootDirectory().totalSpace
                // 检查是否为同一个分区，避免重复计算
                val dataPath = Environment.getDataDirectory().canonicalPath
                // canonicalPath resolves links, so the prefix test below compares real locations.
                // For example, "/data" and "/system" are not prefixes of each other, so 100 GB and
                // 5 GB are added to make 105 GB.
                val rootPath = Environment.getRootDirectory().canonicalPath

                // 如果数据分区和根分区是同一个分区，只计算一次
                if (dataPath.startsWith(rootPath) || rootPath.startsWith(dataPath)) {
                    // 取较大的值
                    max(dataDirSize, rootDirSize)
                } else {
                    // 不同分区，相加
                    dataDirSize + rootDirSize
                }
            } catch (e: Exception) {
                // After a failure, the total is the data partition's size alone, without the root
                // partition.
                Log.e("DiskUsageStatsAnalyzer", "计算手机总磁盘大小失败", e)
                // 如果上面的方法失败，使用简单的数据分区大小
                Environment.getDataDirectory().totalSpace
            }
        }

        /**
         * 格式化字节大小为可读字符串
         */
        fun formatBytes(bytes: Long): String {
            // Besides giving a fixed text for zero, this keeps log10 away from zero and negative
            // input.
            if (bytes <= 0) return "0 B"

            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            // This is the whole number of base-1024 steps. For 1,572,864 bytes, log10 is about
            // 6.197 and log10(1024) is about 3.010, giving 2.06, so 2 and the unit MB.
            val digitGroups = (log10(bytes.toDouble()) / log10(1024.0)).toInt()

            // Continuing the example, 1,572,864 / 1024^2 = 1.5, which prints as "1.5 MB". The
            // pattern shows at most one decimal, and its grouping and decimal signs follow the
            // default locale. 1,023 bytes gives 0 steps and "1,023 B".
            return DecimalFormat("#,##0.#").format(bytes / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
        }

        /**
         * 递归计算目录大小
         */
        fun directorySize(dir: File): Long {
            // A path that does not exist counts as 0 bytes.
            if (!dir.exists()) return 0

            var size: Long = 0
            try {
                if (dir.isDirectory) {
                    // listFiles returns null on an I/O error or when access is denied. That
                    // directory then adds nothing.
                    val files = dir.listFiles()
                    if (files != null) {
                        for (file in files) {
                            // 递归计算子目录大小
                            size += if (file.isDirectory) {
                                // Subdirectories are summed by recursing, so the result covers the
                                // whole tree below dir.
                                directorySize(file)
                            } else {
                                file.length()
                            }
                        }
                    }
                } else {
                    // A plain file passed in directly reports its own length.
                    size = dir.length()
                }
            } catch (e: Exception) {
                // The catch sits outside the loop. A throw midway ends the walk, and the sum
                // gathered so far is still returned.
                Log.w("DiskUsageStatsAnalyzer", "无法计算目录大小: ${dir.absolutePath}", e)
            }

            return size
        }

        /**
         * 分析App占用Disk Cache总大小（内部Cache + 外部Cache）
         */
        fun analyzeAppCache(analyzer: DiskUsageStatsAnalyzer): Triple<Long, Long, Long> {
            // Has the same shape and the same failure rule as analyzeAppStorage, but covers only
            // the two cache directories.
            return try {
                val context: Context = analyzer.context
                // 获取App内部Cache目录
                val appInternalCache = context.cacheDir
                val appInternalCacheDisk = directorySize(appInternalCache)
                Log.d("DiskUsageStatsAnalyzer", "App Internal Cache: ${formatBytes(appInternalCacheDisk)}")

                // 获取App外部Cache目录
                val appExternalCache = context.externalCacheDir
                // externalCacheDir is null when external storage is not available. A missing
                // directory also counts as 0.
                val appExternalCacheDisk = if (appExternalCache != null && appExternalCache.exists()) {
                    val externalSize = directorySize(appExternalCache)
                    Log.d("DiskUsageStatsAnalyzer", "App External Cache: ${formatBytes(externalSize)}")
                    externalSize
                } else 0L

                val appCacheDisk = appInternalCacheDisk + appExternalCacheDisk

                // The order is total, internal, external, matching analyzeAppStorage.
                Triple(appCacheDisk, appInternalCacheDisk, appExternalCacheDisk)
            } catch (e: Exception) {
                Log.e("DiskUsageStatsAnalyzer", "计算App Cache占用失败", e)
                Triple(0L, 0L, 0L)
            }
        }
    }
}
