package language

import app.util3.MmkvStore
import locale.LocaleHelper
import java.util.Locale

/**
 * The language the user picked on the language screen. It is stored in MMKV and read by
 * LocaleHelper when an activity attaches, so a new choice shows from the next start on.
 */
object LanguageHelper {
    private const val KEY_LANGUAGE = "app_language"

    /** The locale the app shows now. */
    @JvmStatic
    fun currentLocale(): Locale = LocaleHelper.getAppLocale()

    /** The stored choice, or null when the user never picked one. */
    @JvmStatic
    fun storedLocale(): Locale? {
        MmkvStore.ensureInitialized()
        val value = MmkvStore.kv.getString(KEY_LANGUAGE, null)
        if (value.isNullOrEmpty()) return null
        val parts = value.split("_", limit = 2)
        return Locale(parts[0], parts.getOrElse(1) { "" })
    }

    /** Stores the choice as "language_country". */
    @JvmStatic
    fun store(language: String, country: String) {
        MmkvStore.ensureInitialized()
        MmkvStore.kv.putString(KEY_LANGUAGE, "${language}_$country")
    }
}
