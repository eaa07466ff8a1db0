package app.country

/** One row of the country picker: the country's name and its calling code (44 for GB). */
data class CountryInfo(val name: String, val code: Int)
