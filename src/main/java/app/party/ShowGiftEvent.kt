package app.party

/**
 * Asks the party room to open the gift panel on a tab (-1: the default one) with a gift selected
 * (empty: none); showAll opens it for every seat.
 */
class ShowGiftEvent(val selectedTab: Int, val giftId: String, val showAll: Boolean)
