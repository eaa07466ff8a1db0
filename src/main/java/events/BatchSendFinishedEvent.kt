package events

/**
 * Posted when the user closes the batch greeting screen.
 */
class BatchSendFinishedEvent
