package app.iterators

/** MapUtils2 under the name the photo upload callers import it by. */
typealias MapUtils = MapUtils2
