package app.party

/**
 * Posted on EventBus when the heat-card notification closes; the heat room then animates the
 * claimed flames into check marks.
 */
class HeatCardDismissEvent
