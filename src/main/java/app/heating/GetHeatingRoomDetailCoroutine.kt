package app.heating

import com.sylabex.ofo.network.IResult
import unnamed.HeatingRoomDetail

/**
 * Loads the heat detail of one party room; errors are not caught here and reach the caller.
 */
class GetHeatingRoomDetailCoroutine(
    private val viewModel: HeatingViewModel,
    private val roomId: String
) : suspend () -> IResult<HeatingRoomDetail> {
    override suspend fun invoke(): IResult<HeatingRoomDetail> {
        return viewModel.getHeatingRoomDetail(roomId)
    }
}
