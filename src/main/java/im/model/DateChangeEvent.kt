package im.model

/** Posted on EventBus when the calendar day changes; MainTabConfigManager subscribes to it. */
class DateChangeEvent
