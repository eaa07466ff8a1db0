package app.party

/**
 * The room's activity notices changed (an activity was created, joined or deleted); open lists
 * reload. Carries nothing.
 */
class ActivityNoticeRefreshEvent
