/*
 * Answers Android version questions. isPreviewAtLeast compares preview codenames, and isAtLeastS
 * treats API 31, or a pre-release codename of S or later on API 30, as S. The init block reads
 * four SDK extension versions through SdkExtensions2 when running on API 30 or newer.
 */
package common.bundle

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object BuildVersions {
    private const val AD_SERVICES_EXTENSION_INT = 1000000

    private const val R_EXTENSION_INT = 30
    private const val S_EXTENSION_INT = 31
    private const val T_EXTENSION_INT = 33

    @JvmField
    val DEFAULT_EXTENSION_VERSION: Int = 0

    // Queries the extension versions on API 30 and later; the results are not kept.
    init {
        val sdkInt = Build.VERSION.SDK_INT
        val extensions = SdkExtensions2
        if (sdkInt >= 30) {
            extensions.getExtensionVersion(R_EXTENSION_INT)
        }
        if (sdkInt >= 30) {
            extensions.getExtensionVersion(S_EXTENSION_INT)
        }
        if (sdkInt >= 30) {
            extensions.getExtensionVersion(T_EXTENSION_INT)
        }
        if (sdkInt >= 30) {
            extensions.getExtensionVersion(AD_SERVICES_EXTENSION_INT)
        }
    }

    @JvmStatic
    fun isPreviewAtLeast(codename: String, buildCodename: String): Boolean {
        // Finalized builds report the codename REL, so they never count as a preview.
        if ("REL" == buildCodename) {
            return false
        }
        val locale = Locale.ROOT
        val upperCaseBuildCodename = buildCodename.uppercase(locale)
        val upperCaseCodename = codename.uppercase(locale)
        // This is plain string order after uppercasing. For example, with a build codename of
        // Tiramisu, a check for S returns true because TIRAMISU sorts after S.
        return upperCaseBuildCodename.compareTo(upperCaseCodename) >= 0
    }

    object SdkExtensions2 {
        fun getExtensionVersion(extension: Int): Int = SdkExtensions.getExtensionVersion(extension)
    }

    @Deprecated("Android S is a finalized release; check Build.VERSION.SDK_INT >= 31 instead.")
    @JvmStatic
    fun isAtLeastS(): Boolean =
        Build.VERSION.SDK_INT >= S_EXTENSION_INT || (Build.VERSION.SDK_INT >= R_EXTENSION_INT && isPreviewAtLeast("S", Build.VERSION.CODENAME))
}
