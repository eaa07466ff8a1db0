package app.events

/**
 * Posted when the card filter (sift) settings changed, so card lists reload.
 */
class SiftChangeEvent
