package com.sylabex.ofo.business.change

import android.content.Context
import language.LanguageHelper

/** A language choice: its language code and country code, as java.util.Locale names them. */
class LanguageSetting(var language: String, var country: String)

/** Reads the language the app shows now as a LanguageSetting that can be changed and stored. */
object LocalManager {
    @JvmStatic
    fun LoadLOCALE(context: Context): LanguageSetting {
        val locale = LanguageHelper.currentLocale()
        return LanguageSetting(locale.language, locale.country)
    }
}
