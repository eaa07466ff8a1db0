package app.party

/**
 * The heat-card popup (NotificationDialog with heat points) was dismissed. Carries nothing.
 */
class HeatCardDismissEvent
