package app.home

/**
 * Posted when card photo preloading reaches the end of the loaded cards; the home card screen then
 * fetches the next batch.
 */
class LoadMoreEvent

/** The preloader posts the same event under the name of what happened. */
typealias PreloadEndEvent = LoadMoreEvent
