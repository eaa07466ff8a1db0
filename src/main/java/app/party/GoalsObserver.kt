package app.party

/**
 * EventBus event that PartySession.updateMicList posts after it has applied a mic update, so
 * that the room's views read the seats again.
 */
class GoalsObserver
