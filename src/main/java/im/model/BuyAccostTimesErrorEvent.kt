package im.model

/** Posted when buying accost (or boost) times fails; the open buy dialog closes and says so. */
class BuyAccostTimesErrorEvent
