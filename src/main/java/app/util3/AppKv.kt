package app.util3

import com.sylabex.ofo.business.change.LanguageSetting
import language.LanguageHelper

/** App-wide settings kept in MMKV (MmkvStore.app). */
class AppKv {
    /** Stores the chosen language; it applies from the next start. */
    fun storeLanguage(setting: LanguageSetting) = LanguageHelper.store(setting.language, setting.country)
}
