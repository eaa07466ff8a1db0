package app.party

/**
 * The room mode dialog was closed. Carries nothing.
 */
class RoomModeDialogDismissedEvent
