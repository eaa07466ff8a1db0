/*
 * Builds a DiskUsageStats snapshot from phone-wide storage figures and the analyzer's app data and
 * cache sizes. Free space comes from the data partition. Used space and three percentages are
 * derived from it, and each byte count is formatted for display. Any exception during the whole
 * computation yields an all-zero result, so callers always get a value.
 */
package app.util3

import android.os.Environment
import android.util.Log

// ==================== 协程辅助类 ====================
class DiskUsageStatsCoroutine(private val analyzer: DiskUsageStatsAnalyzer) {
    suspend fun invokeSuspend(): DiskUsageStatsAnalyzer.DiskUsageStats {
        return try {
            // 1. 获取手机总存储空间
            val totalPhoneSpace = analyzer.totalPhoneStorage()
            
            // 2. 计算可用空间 - 使用data分区的可用空间
            val availablePhoneSpace = try {
                // File.freeSpace counts all unallocated bytes on the partition, without regard to
                // what this app may write, unlike usableSpace.
                Environment.getDataDirectory().freeSpace
            } catch (e: Exception) {
                Log.e("DiskUsageStatsAnalyzer", "计算手机剩余磁盘失败", e)
                // With free space at 0, used space equals the total, so the phone shows as 100%
                // used.
                0L
            }
            
            // 3. 计算已用空间 = 总空间 - 可用空间
            val usedPhoneSpace = totalPhoneSpace - availablePhoneSpace
            // Example: a total of 128,000,000,000 and free space of 32,000,000,000 give used
            // 96,000,000,000, which is 75.0%. A zero total avoids dividing by zero.
            val phoneUsagePercent = if (totalPhoneSpace > 0) 
                (usedPhoneSpace.toDouble() / totalPhoneSpace) * 100 
            else 0.0
            
            // 4. 应用数据总大小
            val (appDataTotal, appDataInternal, appDataExternal) = analyzer.analyzeAppStorage()
            // The app's share is measured against the whole phone, not against used space.
            val appDataUsagePercent = if (totalPhoneSpace > 0) 
                (appDataTotal.toDouble() / totalPhoneSpace) * 100 
            else 0.0
            
            // 5. 应用缓存大小
            val (cacheTotal, cacheInternal, cacheExternal) = analyzer.analyzeAppCache()
            // Cache is a share of app data, not of the phone. Example: 200 MB of app data with a
            // 50 MB cache gives 25.0%.
            val cacheUsagePercent = if (appDataTotal > 0) 
                (cacheTotal.toDouble() / appDataTotal) * 100 
            else 0.0
            
            // 6. 格式化显示
            val totalPhoneStorageFormatted = DiskUsageStatsAnalyzer.formatBytes(totalPhoneSpace)
            val availablePhoneStorageFormatted = DiskUsageStatsAnalyzer.formatBytes(availablePhoneSpace)
            val usedPhoneStorageFormatted = DiskUsageStatsAnalyzer.formatBytes(usedPhoneSpace)
            val appTotalStorageFormatted = DiskUsageStatsAnalyzer.formatBytes(appDataTotal)
            val appCacheSizeFormatted = DiskUsageStatsAnalyzer.formatBytes(cacheTotal)
            
            DiskUsageStatsAnalyzer.DiskUsageStats(
                totalPhoneStorage = totalPhoneSpace,
                availablePhoneStorage = availablePhoneSpace,
                usedPhoneStorage = usedPhoneSpace,
                phoneUsagePercent = phoneUsagePercent,
                
                appTotalStorage = appDataTotal,
                appInternalStorage = appDataInternal,
                appExternalStorage = appDataExternal,
                appUsagePercent = appDataUsagePercent,
                
                appCacheSize = cacheTotal,
                appCacheInternal = cacheInternal,
                appCacheExternal = cacheExternal,
                cacheUsagePercent = cacheUsagePercent,
                
                totalPhoneStorageFormatted = totalPhoneStorageFormatted,
                availablePhoneStorageFormatted = availablePhoneStorageFormatted,
                usedPhoneStorageFormatted = usedPhoneStorageFormatted,
                appTotalStorageFormatted = appTotalStorageFormatted,
                appCacheSizeFormatted = appCacheSizeFormatted
            )
        } catch (e: Exception) {
            // This also covers failures inside the analyzer calls. Every field is zeroed and every
            // formatted string is "0 B".
            Log.e("DiskUsageStatsAnalyzer", "获取磁盘使用统计失败", e)
            DiskUsageStatsAnalyzer.DiskUsageStats(
                totalPhoneStorage = 0,
                availablePhoneStorage = 0,
                usedPhoneStorage = 0,
                phoneUsagePercent = 0.0,
                
                appTotalStorage = 0,
                appInternalStorage = 0,
                appExternalStorage = 0,
                appUsagePercent = 0.0,
                
                appCacheSize = 0,
                appCacheInternal = 0,
                appCacheExternal = 0,
                cacheUsagePercent = 0.0,
                
                totalPhoneStorageFormatted = "0 B",
                availablePhoneStorageFormatted = "0 B",
                usedPhoneStorageFormatted = "0 B",
                appTotalStorageFormatted = "0 B",
                appCacheSizeFormatted = "0 B"
            )
        }
    }
}
