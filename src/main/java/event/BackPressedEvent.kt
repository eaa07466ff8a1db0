package event

/** Posted on the default EventBus when back is pressed on a screen that hands the press on. */
class BackPressedEvent
