package app.party

/**
 * A room dialog (the room mode picker) was closed. Carries nothing.
 */
class PartyDialogDismissEvent
