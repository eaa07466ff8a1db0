package config

import com.sylabex.OfoApp

/** The installed app's version, as the package manager reports it. */
object AppInfo {
    val versionName: String?
        get() = try {
            val context = OfoApp.getAppContext()
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
}
