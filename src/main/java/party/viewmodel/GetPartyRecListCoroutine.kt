/*
 * Returns the model user service's chat party list result unchanged.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyRecListInfo as UserQueens

suspend fun getPartyRecList(model:PartyUserModel):IResult<UserQueens>? {
    return model.userService.getChatPartyList();
}
