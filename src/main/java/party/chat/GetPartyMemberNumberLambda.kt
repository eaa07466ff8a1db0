package party.chat

import app.network.ApiService
import com.sylabex.party.entity.MemberNumber
import service.PartyMemberApi

/**
 * The declared MemberNumber return type fixes the result type instead of leaving it inferred.
 */
suspend fun getPartyMemberNumberLambda(partyId: String): MemberNumber =
    ApiService.api.create(PartyMemberApi::class.java).getPartyMemberNum(partyId)
