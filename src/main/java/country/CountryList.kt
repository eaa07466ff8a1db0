package country

import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * The regions that phone login can reach: each region code (ISO 3166, e.g. "GB") with its calling
 * code (44), taken from the phone number metadata and sorted by region code.
 */
object CountryList {

    class Country(val name: String, val dialCode: Int)

    val countries: List<Country> by lazy {
        val util = PhoneNumberUtil.getInstance()
        util.supportedRegions.sorted().map { Country(it, util.getCountryCodeForRegion(it)) }
    }
}
