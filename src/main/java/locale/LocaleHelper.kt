package locale

import com.blankj.utilcode.util.LanguageUtils
import language.LanguageHelper
import java.util.Locale

/** The app's locale: the language applied inside the app, else the system's, else the default. */
object LocaleHelper {
    @JvmStatic
    fun getAppLocale(): Locale =
        LanguageHelper.storedLocale() ?: LanguageUtils.getAppliedLanguage() ?: LanguageUtils.getSystemLanguage() ?: Locale.getDefault()
}
