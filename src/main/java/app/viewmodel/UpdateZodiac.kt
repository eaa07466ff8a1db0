package app.viewmodel

/**
 * Sends a single-entry map, e.g. index 3 gives {"zodiac_index": 3}.
 */
suspend fun updateZodiac(viewModel: LoginViewModel, zodiacIndex: Int) = viewModel.loadData.updateZodiac(mapOf(Pair("zodiac_index", zodiacIndex)))
