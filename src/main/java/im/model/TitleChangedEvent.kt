package im.model

/**
 * Posted after a member's party titles were changed, so open screens refresh them.
 */
class TitleChangedEvent
