package party.viewmodel

/**
 * Suspends; returns the service's result as is, including null.
 */
suspend fun getPartyRecList(model:PartyUserModel):UserQueens? {
    return model.userService.getChatPartyList();
}
