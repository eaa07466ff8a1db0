package app.events

/**
 * Posted when the user leaves the home card tab.
 */
class LeaveHomeFragmentEvent
