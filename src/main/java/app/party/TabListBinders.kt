package app.party

/**
 * The list binders PartyTabFragment names per tab: each writes a tab's list result into the tab's
 * list, the same job as the binders they stand for.
 */
typealias LocalListBinder = ListResultBinderAlt

typealias RecentListBinder = ListResultBinderAltTwo

typealias FollowingListBinder = ListResultHandler

/** The tab whose list the load and refresh handlers fill. */
typealias ListPresenter = PartyTabFragment
