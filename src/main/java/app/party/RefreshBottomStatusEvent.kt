package app.party

/**
 * Asks the party room's chat layout to refresh its bottom bar. Carries nothing.
 */
class RefreshBottomStatusEvent
