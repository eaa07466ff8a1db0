/*
 * Holds the display names and code of one language option and derives its Locale from the code.
 * The code "zh" maps to traditional Chinese.
 */
package com.sylabex.ofo.business.change

import android.text.TextUtils
import com.sylabex.core.platform.BaseBean
import java.util.Locale

class LocEntity(
    language: String,
    country: String,
    code: String,
) : BaseBean {
    var language: String

    var country: String

    var code: String

    var locale: Locale

    init {
        this.language = language
        this.country = country
        this.code = code
        this.locale = if (TextUtils.equals(code, "zh")) {
            Locale.TRADITIONAL_CHINESE
        } else {
            // Any other code gives a Locale with only the language set and an empty country.
            Locale(code)
        }
    }
}
