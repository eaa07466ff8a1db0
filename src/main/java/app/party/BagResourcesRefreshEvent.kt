package app.party

/**
 * The user's bag of gifts and resources changed; the bag page reloads. Carries nothing.
 */
class BagResourcesRefreshEvent
