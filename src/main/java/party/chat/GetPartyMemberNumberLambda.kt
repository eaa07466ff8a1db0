package party.chat

import app.network.ApiService
import com.sylabex.party.entity.MemberNumber
import com.sylabex.ofo.network.IResult
import party.PartyApi as PartyMemberApi

/**
 * The declared IResult<MemberNumber> return type fixes the result type instead of leaving it inferred.
 */
suspend fun getPartyMemberNumberLambda(partyId: String): IResult<MemberNumber> =
    ApiService.api.create(PartyMemberApi::class.java).getPartyMemberNum(partyId)
