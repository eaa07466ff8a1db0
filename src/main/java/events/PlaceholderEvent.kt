package events

/**
 * Asks the home card stack to show a placeholder card in place of an ad (swipe ad mode 3); the
 * user it stands for is kept on the swipe ad helper.
 */
class PlaceholderEvent
