package app.viewmodel

import com.sylabex.ofo.network.IResult

/**
 * Sends a single-entry map, e.g. index 3 gives {"zodiac_index": 3}.
 */
suspend fun updateZodiac(viewModel: LoginViewModel, zodiacIndex: Int) = viewModel.loadData.updateZodiac(mapOf(Pair("zodiac_index", zodiacIndex)))

/** updateZodiac as the request block the zodiac picker's confirm button launches; the last argument is unused. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun UpdateZodiacSuspendLambda(viewModel: LoginViewModel, zodiacIndex: Int, unused: Any?): suspend () -> IResult<Any> =
    { updateZodiac(viewModel, zodiacIndex) }
