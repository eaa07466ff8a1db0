package events

/**
 * Posted on the default EventBus when the user leaves the home tab for the party or chat tab.
 */
class LeaveHomeTabEvent
