package app.party

/**
 * Posted on EventBus when an activity notice dialog closes, so the notice lists reload.
 */
class ActivityNoticeRefreshEvent
