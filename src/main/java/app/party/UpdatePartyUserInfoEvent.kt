package app.party

/**
 * Asks the party room to fetch the current user's party profile again. Carries nothing.
 */
class UpdatePartyUserInfoEvent
