/*
 * Copies members into a mutable map and sends it to checkMembers on party.PartyApi, aliased as
 * PartyMemberApi.
 */
package party.chat

import app.network.ApiService
import party.PartyApi as PartyMemberApi

suspend fun checkMembersLambda(members: Map<String, Any>) =
    ApiService.api.create(PartyMemberApi::class.java).checkMembers(members.toMutableMap())
