package party.dialog

/**
 * Posted when a small gift pack order ends.
 */
class SmallGiftPackSuccessEvent
