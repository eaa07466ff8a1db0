package app.heating

import com.sylabex.ofo.network.IResult

/** Buys a pack of heating cards (params "num" and "party_id"), as the price grid's buy button requests it. */
class BuyHeatingCardCoroutine(
    private val viewModel: HeatingViewModel,
    private val params: HashMap<String, String>,
) : suspend () -> IResult<Any> {
    constructor(viewModel: HeatingViewModel, params: HashMap<String, String>, continuation: Any?) : this(viewModel, params)

    override suspend fun invoke(): IResult<Any> = viewModel.buyHeatingCard(params)
}

/** Uses a heating card on the room (params "party_id" and "source"). */
class UseHeatingRoomCoroutine(
    private val viewModel: HeatingViewModel,
    private val params: HashMap<String, String>,
) : suspend () -> IResult<Any> {
    constructor(viewModel: HeatingViewModel, params: HashMap<String, String>, continuation: Any?) : this(viewModel, params)

    override suspend fun invoke(): IResult<Any> = viewModel.useHeatingRoom(params)
}
