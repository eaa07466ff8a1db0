package app.evbero.cardvoice

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.EvbeRo
import party.viewmodel.LoadPartyCoroutine

/** Fetches the current state of the home card's party room (its seats and mode) by the room id. */
class EvbeRoLoader(private val room: EvbeRo, continuation: Any?) : suspend () -> IResult<EvbeRo> {
    override suspend fun invoke(): IResult<EvbeRo> = LoadPartyCoroutine(room.id).run()
}
